package oracle.chgip;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

/**
 * A copy of the installation that the build assembles (target/oracle_home), on which chgip runs
 * as a process through its start script, as a user starts it.
 */
class Home
{
    final Path dir;
    String output;

    Home(Path parent) throws Exception
    {
        Path from = Paths.get("target", "oracle_home").toAbsolutePath();
        dir = parent.resolve("oh");
        try (Stream<Path> files = Files.walk(from))
        {
            for (Path p : (Iterable<Path>) files::iterator)
                Files.copy(p, dir.resolve(from.relativize(p).toString()), StandardCopyOption.COPY_ATTRIBUTES);
        }
    }

    String read(String name) throws Exception
    {
        return Files.readString(dir.resolve(name));
    }

    void write(String name, String content) throws Exception
    {
        Files.writeString(dir.resolve(name), content);
    }

    /** Sets InstallType (and any other settings given as name=value lines) in config/ias.properties. */
    void iasProperties(String installType, String... more) throws Exception
    {
        String props = read("config/ias.properties").replaceAll("InstallType=.*", "InstallType=" + installType);
        write("config/ias.properties", props + String.join("\n", more) + "\n");
    }

    /** The tools that ran, one line each: the tool name, then its arguments. */
    String tools() throws Exception
    {
        Path log = dir.resolve("chgip/log/configtool.log");
        return Files.exists(log) ? Files.readString(log) : "";
    }

    int chgip(String... args) throws Exception
    {
        return chgipAnswering(new String[0], args);
    }

    /**
     * Runs chgip, answering each prompt (output ending in ">>", "?:", "(y/n) " or ":") with the
     * next answer, one line at a time, as a user at the console would.
     */
    int chgipAnswering(String[] answers, String... args) throws Exception
    {
        return run(chgipProcess(args), answers);
    }

    /** Runs chgip with its standard input read from a file holding the input, all there from the start. */
    int chgipPiped(String input, String... args) throws Exception
    {
        Path in = Files.writeString(dir.resolveSibling("input.txt"), input);
        return run(chgipProcess(args).redirectInput(in.toFile()), new String[0]);
    }

    /** The start script of this installation, with the arguments. */
    ProcessBuilder chgipProcess(String... args)
    {
        List<String> cmd = new ArrayList<>(List.of(dir.resolve("chgip/bin/chgip").toString()));
        cmd.addAll(Arrays.asList(args));
        return new ProcessBuilder(cmd);
    }

    int run(ProcessBuilder pb, String[] answers) throws Exception
    {
        Process p = pb.redirectErrorStream(true).start();
        InputStream in = p.getInputStream();
        OutputStream toChgip = p.getOutputStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int next = 0;
        for (int c = in.read(); c != -1; c = in.read())
        {
            out.write(c);
            String text = out.toString();
            if (next < answers.length && (text.endsWith(">>") || text.endsWith("?:")
                || text.endsWith("(y/n) ") || text.endsWith("Password:")))
            {
                toChgip.write((answers[next++] + "\n").getBytes());
                toChgip.flush();
            }
        }
        output = out.toString();
        return p.waitFor();
    }

    static String java()
    {
        return System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
    }
}
