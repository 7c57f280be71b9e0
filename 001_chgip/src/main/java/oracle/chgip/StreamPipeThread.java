package oracle.chgip;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;

/**
 * Copies a child process's output into a writer until the stream ends.
 */
public class StreamPipeThread extends Thread
{
  private final Reader m_in;
  private final Writer m_out;

  public StreamPipeThread(Reader in, Writer out)
  {
    m_in = in;
    m_out = out;
  }

  public void run()
  {
    char[] buf = new char[4096];
    try
    {
      for (int n = m_in.read(buf); n != -1; n = m_in.read(buf))
        m_out.write(buf, 0, n);
      m_out.flush();
    }
    catch (IOException e)
    {
      // the child has gone; what was read is kept
    }
  }
}
