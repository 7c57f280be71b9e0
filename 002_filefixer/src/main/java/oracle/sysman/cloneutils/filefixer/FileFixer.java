/*
 * Runs the tool from the command line. Arguments go into static fields, and name=value pairs are
 * kept as placeholders. If a template is given, it is copied to the target script with each %NAME%
 * replaced. Unless -instantiateOnly is set, Script then scans the target for the given package,
 * checks it and plays its operations. The run exits with -1 after usage errors or check
 * diagnostics and with 1 when isWarningInOperationB is set; otherwise main simply returns.
 * isVerboseB and isDebugB are shared: the print helpers here and Command.replace read them.
 */
package oracle.sysman.cloneutils.filefixer;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FileFixer
{
    static boolean isVerboseB = false;
    static boolean isDebugB = false;
    static boolean isTimebasedB = false;
    static boolean isWarningInOperationB;
	/**
	 * Keys are stored wrapped in percent signs: "home=/u01" becomes key "%home%" with value
	 * "/u01".
	 */
	private static HashMap m_hmVars;
	private static String m_sTemplateLoc;
	private static String m_sTargetLoc;
	private static String m_sPackage;
	private static boolean m_bInstantiateOnly;
    
    static void verbosePrintln(String s)
    {
        if (isVerboseB)
            System.out.println(s);
    } /* verbosePrintln */

    static void debugPrintln(String s)
    {
        if (isDebugB)
            System.out.println(s);
    } /* debugPrintln */
    
    public static void main(String[] args)
        throws Exception
    {
        // No arguments at all ends the run with the usage text and status -1.
        if (args.length == 0)
        {
            System.out.println(Messages.fileFixerMain_1);
            System.exit(-1);
        }

        Script script = new Script();

		isWarningInOperationB = false;

		parseCmdLine(args);
		
		// The target must come through -targetScript; a bare file name as in the usage text is
		// rejected by parseCmdLine, since it has no "=".
		if(m_sTargetLoc == null || m_sTargetLoc.length() == 0)
		{
			System.out.println(Messages.fileFixerMain_1);
			System.exit(-1);
		}
		
		// prepareInputScript returns without writing when no name=value pairs were given, so the
		// target is then left as it is.
		if(!(m_sTemplateLoc == null || m_sTemplateLoc.length()==0))
		{
			prepareInputScript();
		}
		
		// Exits with 0 before the package check, so -instantiateOnly needs no -package.
		if(m_bInstantiateOnly)
			System.exit(0);
		
        if (m_sPackage == null || m_sPackage.length() == 0)
        {
            System.out.println(Messages.fileFixerMain_1);

            System.exit(-1);
        }

        script.scanner(m_sPackage, m_sTargetLoc);

        if (isDebugB)
        {
            Enumeration e = script.getOperations().elements();
            while (e.hasMoreElements())
            {
                Operation operation = (Operation) e.nextElement();
                System.out.println(operation);
            }
        }

        // Check diagnostics are printed, but play still runs; only afterwards do they force exit
        // -1.
        StringBuffer sb = script.check();

        if (sb.length() > 0)
            System.err.println(Messages.fileFixerMain_4 + sb);

        script.play();

        if (sb.length() > 0)
            System.exit(-1);
        else
        {
            // Warnings raised by operations give exit code 1
            if (isWarningInOperationB)
                System.exit(1);
        }
    } /* main */

	private static void parseCmdLine(String[] args)
	{
		boolean found = false;
		for (int i = 0; i < args.length; i++) 
		{
			if (args[i].equalsIgnoreCase("-package"))
			{
				// An option given as the last argument, with no value after it, is ignored.
				if (i < args.length - 1) 
				{
					i++;
					m_sPackage = args[i];
				}
			}
			else if (args[i].equalsIgnoreCase("-targetScript"))
			{
				if (i < args.length - 1) 
				{
					i++;
					m_sTargetLoc = args[i];
				}
			}
			else if (args[i].equalsIgnoreCase("-templateScript"))
			{
				if (i < args.length - 1) 
				{
					i++;
					m_sTemplateLoc = args[i];
				}
			}
			else if (args[i].equalsIgnoreCase(Messages.fileFixerMain_2))
				isVerboseB = true;
			else if (args[i].equalsIgnoreCase(Messages.fileFixerMain_3))
			{
				// -debug also turns on verbose output.
				isVerboseB = true;
				isDebugB = true;
			}
			else if (args[i].equalsIgnoreCase("-timebased")) // Not listed in the usage message
				isTimebasedB = true;
			else if(args[i].equalsIgnoreCase(Messages.fileFixerMain_5))
				m_bInstantiateOnly = true;
			else if(args[i].indexOf("=") != -1)
			{
				if(m_hmVars == null)
					m_hmVars = new HashMap();
				// The limit of 2 keeps later "=" signs in the value: "a=b=c" stores "%a%" with
				// "b=c".
				String[] sArrTemp = args[i].split("=", 2);
				if(sArrTemp.length==2)
					m_hmVars.put("%" + sArrTemp[0] + "%", sArrTemp[1]);
			}
			else
			{
				System.out.println(Messages.fileFixerMain_1);
				System.exit(-1);
			}
		}
	}
	
	private static void prepareInputScript() throws FileNotFoundException, IOException
	{
		if(m_hmVars == null || m_hmVars.size() <= 0)
			return;
		
		String input;
        try
		{
			// FileReader and FileWriter use the platform default charset, and println ends each
			// line with the platform line separator.
			BufferedReader bis = new BufferedReader(new FileReader(m_sTemplateLoc));
			PrintWriter pos = new PrintWriter(new BufferedWriter(new FileWriter(m_sTargetLoc)));
			
			while((input = bis.readLine()) != null)
			{
				// Empty lines come back from processString as "", so they stay as blank lines.
				String processedString = processString(input, "%");
				pos.write(processedString);
				pos.println();
			}
			
			bis.close();
			pos.close();	
        }
        catch (FileNotFoundException f)
        {
        	throw f;
        }
        catch (IOException ex)
        {
        	throw ex;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            System.exit(-1);
        }
	}
	
	private static String processString(String input, String delimiter)
	{
		String searchString, replaceString;
		Set keys;
		Iterator keyIterator;
		
		if(input == null || input.length()==0)
			return "";
		
		keys = m_hmVars.keySet();
		keyIterator = keys.iterator();
		searchString = null;
		replaceString = null;
		while (keyIterator.hasNext()) {
			searchString = (String) keyIterator.next();
			replaceString = (String) m_hmVars.get(searchString);
			// The key is uppercased, so "name=x" replaces "%NAME%" only. Key and value are both
			// taken literally. HashMap order is unspecified, so values containing other
			// placeholders give order-dependent results.
			input = input.replaceAll(Pattern.quote(searchString.toUpperCase()), Matcher.quoteReplacement(replaceString));
		}
		return input;		
	}
	
} /* class FileFixer */
