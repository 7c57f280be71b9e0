package oracle.chgip;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.logging.Level;

/**
 *	This class is used when the tool runs in interactive mode.
 */

public final class InteractiveInterfaceManager extends InterfaceManager 
{

	private InputStream m_inStream;
	// One reader for every prompt, so lines it has read ahead are not lost to the next prompt.
	private BufferedReader m_reader;

	/**
	 *	constructor.
	 */
	public InteractiveInterfaceManager (String sessType)
	{
		super(sessType);
		m_inStream = null;
	}

	/**
	 *	Assigns a customized InputStream for reading input. When no
	 *	stream is assigned, the standard input is used.
	 *
	 *	@param	in	InputStream to be assigned.
	 */

	public void setInputStream (InputStream in)
	{
		m_inStream = in;
		m_reader = null;
	}

	private BufferedReader reader()
	{
		if(m_reader == null)
			m_reader = new BufferedReader(new InputStreamReader(m_inStream));
		return m_reader;
	}

	// Native method that reads a password from the console, from libchgip in java.library.path.
	public native String getPassword(String prompt);

	static
	{
		System.loadLibrary("chgip");
	}

	/**
	 *	Method for putting the given prompt on console. This prompt is
	 *	a general one for the hostname. The input string is validated
	 *	as a hostname. User is allowed to enter DEFAULT value and the arg
	 *	defaultHostname is returned. If the entry is an invalid hostname
	 *	then an error message is shown to the user with choice to abort,
	 *	continue or re-enter.
	 *
	 *	@param	prompt				prompt to be put to user on console.
	 *	@param	defaultHostname		default input to be accepted
	 *
	 *	@return	the input string provided by user or the default one.
	 *	@throws	InterfaceIOException	if the user chooses to abort.
	 */
	protected String getHostname(String prompt, String defaultHostname) 
		throws IOException, InterfaceIOException
	{
		// The standard input is bound on first use, so setInputStream must be called before the
		// first prompt to take effect.
		if(m_inStream == null)
			m_inStream = System.in;

		String fqdn = null;
		boolean valid = false;

		while(!valid)
		{

			// The prompt is shown on its own line, followed by the default in parentheses and
			// ">>".
			System.out.print(prompt + '\n' + 
					" (" + defaultHostname + ")>>");	

			BufferedReader br = reader();
			// At end of input, readLine returns null, and the default is used as if the user had
			// pressed Enter.
			fqdn = br.readLine();

			if(fqdn!=null)
			{
				fqdn = fqdn.trim();

				// A blank or whitespace-only answer selects the default. The default must itself
				// pass validation, or the prompt comes back.
				if(fqdn.length() == 0 || fqdn.indexOf('\n') == 0)
					fqdn = defaultHostname;
			}
			else
				fqdn = defaultHostname;
			
			if(isValidHostname(fqdn))
				valid = true;
			else
			{
				// fqdn invalid.
				System.out.println(
					CHGIPResourceBundle.getString("oracle.chgip.CHGIPRes",
						"INVALID_ENTRY", new String [] {"hostname", 
						CHGIPResourceBundle.getString("oracle.chgip.CHGIPRes", "RECOM_HOSTNAME_FORMAT")}));

				BufferedReader b = reader();

				while(true)
				{
					System.out.print(CHGIPResourceBundle.getString(
											"oracle.chgip.CHGIPRes", 
											"RENTER_ABORT_CONTINUE"));

					String line = b.readLine();
					// End of input answers the question with abort.
					if(line == null)
						line = "Abort";

					if(line != null)
					{
						// Each choice accepts the full word in any case, or its single letter. Any
						// other answer asks the question again.
						if(line.equalsIgnoreCase("Abort") ||
							(line.trim().length() == 1 &&
								(line.charAt(0) == 'a' ||
								line.charAt(0) == 'A')))
						{
							throw new InterfaceIOException(
								CHGIPResourceBundle.getString(
											"oracle.chgip.CHGIPRes", 
											"ABORT"));
						}
						else if(line.equalsIgnoreCase("Continue") ||
							(line.trim().length() == 1 &&
								(line.charAt(0) == 'c' ||
								line.charAt(0) == 'C')))
						{
							// Continue accepts the hostname even though it failed validation, so
							// this method can return an invalid hostname.
							valid = true;
							break;
						}
						else if(line.equalsIgnoreCase("Re-enter") ||
							(line.trim().length() == 1 &&
								(line.charAt(0) == 'r' ||
								line.charAt(0) == 'R')))
							break;
					}
				}
			}
		}

		return fqdn;
	}
	
	/**
	 *	Method for putting the given prompt on console. The input
	 *	string is validated against the rules of IPs. User is allowed
	 *	to enter DEFAULT value and the arg defaultIP is returned. If
	 *	the entry is an invalid IP then an error message is shown to
	 *	the user with choice to abort or re-enter.
	 *
	 *	@param	prompt			prompt to be shown to user on console
	 *	@param	defaultIP		default IP to be accepted
	 *	@return	String	IP address as input by the user or the default one.
	 *	@throws	InterfaceIOException	if the user chooses to abort.
	 */
	protected String getIPAddress(String prompt, String defaultIP) 
		throws IOException, InterfaceIOException
	{
		// The standard input is bound on first use, so setInputStream must be called before the
		// first prompt to take effect.
		if(m_inStream == null)
			m_inStream = System.in;

		String ip = null;
		boolean valid = false;

		while(!valid)
		{

			System.out.print(prompt + '\n' + 
				" (" + defaultIP + ")>>");	

			BufferedReader br = reader();
			// At end of input, readLine returns null, and the default is used as if the user had
			// pressed Enter.
			ip = br.readLine();

			if(ip!=null)
			{
				ip = ip.trim();

				// A blank or whitespace-only answer selects the default. The default must itself
				// pass validation, or the prompt comes back.
				if(ip.length() == 0 || ip.indexOf('\n') == 0)
					ip = defaultIP;
			}
			else
				ip = defaultIP;
			
			if(isValidIP(ip))
			{
				valid = true;
			}
			else
			{
					// IP invalid.
					String[] args = new String[2];
					args[0] = "IP";
					args[1] = CHGIPResourceBundle.getString("oracle.chgip.CHGIPRes", 
						"RECOM_IP_FORMAT");

					System.out.println(
						CHGIPResourceBundle.getString("oracle.chgip.CHGIPRes",
						"INVALID_ENTRY", args));

					BufferedReader b = reader();

					// There is no continue choice here, so this method only returns an IP that
					// passed isValidIP. Any answer other than abort or re-enter repeats the
					// question.
					while(true)
					{
						System.out.print(CHGIPResourceBundle.getString(
												"oracle.chgip.CHGIPRes", 
												"RENTER_ABORT"));

						String line = b.readLine();
						// End of input answers the question with abort.
						if(line == null)
							line = "Abort";

						if(line != null)
						{
							if(line.equalsIgnoreCase("Abort") ||
								(line.trim().length() == 1 &&
									(line.charAt(0) == 'a' ||
									line.charAt(0) == 'A')))
							{
								throw new InterfaceIOException(
									CHGIPResourceBundle.getString(
												"oracle.chgip.CHGIPRes", 
												"ABORT"));
							}
							else if(line.equalsIgnoreCase("Re-enter") ||
								(line.trim().length() == 1 &&
									(line.charAt(0) == 'r' ||
									line.charAt(0) == 'R')))
								break;
						}

					} // end of while(true)
				}
		}

		return ip;
	}

	/**
	 *	Prompts for the new or old hostname.
	 *
	 *	@param	which				new or old to specify which hostname to prompt for.
	 *	@return	String				the new/old hostname as entered by user/default.
	 *	@throws	InterfaceIOException if the user aborts or console input fails.
	 */

	protected String promptForHostname(String which) throws InterfaceIOException
	{
		String qualifier = null;
		String defHostname = null, hostname = null;

		// Any value other than the source hostname key is treated as the destination.
		if(which.equalsIgnoreCase(CHGIPResourceBundle.getString(
										"oracle.chgip.CHGIPRes", 
										"SRC_HOSTNAME_PROP")))
		{
			qualifier = CHGIPResourceBundle.getString(
										"oracle.chgip.CHGIPRes", 
										"QUALIFIER_SRC");
			defHostname = getOldHostnameDefault();
		}
		else
		{
			qualifier = CHGIPResourceBundle.getString(
										"oracle.chgip.CHGIPRes", 
										"QUALIFIER_DEST");
			defHostname = getNewHostnameDefault();
		}

		try
		{
			hostname = getHostname(CHGIPResourceBundle.getString(
									"oracle.chgip.CHGIPRes", 
									"ENTER_HOSTNAME") + 
								qualifier,
							defHostname);
		} catch(IOException io)
		{
			// Console read failures reach callers only as InterfaceIOException.
			throw new InterfaceIOException(io);
		}

		return hostname;
	}
	
	/**
	 *	Prompts for the new or old IP.
	 *
	 *	@param	which					new or old to specify which IP to prompt for.
	 *	@return	String	the ip entered by user or default for the case.
	 *	@throws InterfaceIOException	if the user aborts or console input fails.
	 */
	protected String promptForIP(String which) throws InterfaceIOException
	{
		String ip = null;
		String defIP = null;
		String qualifier = null;

		// Any value other than the source IP key is treated as the destination.
		if(which.equalsIgnoreCase(CHGIPResourceBundle.getString(
										"oracle.chgip.CHGIPRes", 
										"SRC_IP_PROP")))
		{
			qualifier = CHGIPResourceBundle.getString(
										"oracle.chgip.CHGIPRes", 
										"QUALIFIER_SRC");
			defIP = getOldIPDefault();
		}
		else
		{
			qualifier = CHGIPResourceBundle.getString(
										"oracle.chgip.CHGIPRes", 
										"QUALIFIER_DEST");
			defIP = getNewIPDefault();
		}

		try
		{
			ip = getIPAddress(CHGIPResourceBundle.getString(
									"oracle.chgip.CHGIPRes", 
									"ENTER_IP") + qualifier, 
							defIP);

		} catch (IOException io)
		{
			throw new InterfaceIOException(io);
		}

		return ip;
	}


	/**
	 *	This method gathers the details necessary for the mid-tier to
	 *	process the change: hostnames, IPs, instance name, ports and,
	 *	when an infrastructure is used, connect strings and passwords.
	 *	Values already present in the properties are not prompted for.
	 *
	 *	@throws InterfaceIOException	when the user aborts or console
	 *		input fails.
	 *	@throws NoOpException			when the user chooses not to
	 *		continue after a warning.
	 *
	 */

	protected void gatherMTInfo() throws InterfaceIOException, NoOpException
	{
		boolean hostAndIPValid = true;

		// Values supplied up front are used as they are. Only a missing or empty entry leads to a
		// prompt, and the answer is written back so later steps and checks see it.
		String hostname = (String)StartUp.m_hStringProperties.get("newhost");
		if(hostname==null || hostname.length()==0)
		{
			hostname = promptForHostname(
					CHGIPResourceBundle.getString(
						"oracle.chgip.CHGIPRes", 
						"DEST_HOSTNAME_PROP"));

			StartUp.m_hStringProperties.put("newhost", hostname);
		}

		m_logger.log(Level.INFO, CHGIPResourceBundle.getString(
										"oracle.chgip.CHGIPRes", 
										"DEST_HOSTNAME_PROP") + ":" + hostname);

		// The check reads the stored property, so a hostname given up front is checked the same
		// way as one typed in.
		if(!isHostNameOfValidHost((String)StartUp.m_hStringProperties.get("newhost")))
		{
			hostAndIPValid = false;

			String warning = CHGIPResourceBundle.getString(
										"oracle.chgip.CHGIPRes", 
										"NOT_VALID_HOST", 
										new String[] {
												CHGIPResourceBundle.getString(
														"oracle.chgip.CHGIPRes", 
														"DEST_HOSTNAME_PROP")});

			m_logger.log(Level.WARNING, warning);

			// Declining any warning ends the whole gathering step with NoOpException. Accepting it
			// carries on with the remaining values.
			if(!promptForContinue(warning))
			{
				m_logger.log(Level.INFO, 
					CHGIPResourceBundle.getString(
							"oracle.chgip.CHGIPRes", 
							"EXITING"));

				throw new NoOpException(warning + 
							CHGIPResourceBundle.getString(
										"oracle.chgip.CHGIPRes", 
										"EXITING"));
			}
		}


		hostname = (String)StartUp.m_hStringProperties.get("oldhost");
		if(hostname==null || hostname.length()==0)
		{
			hostname = promptForHostname(
					CHGIPResourceBundle.getString(
							"oracle.chgip.CHGIPRes", 
							"SRC_HOSTNAME_PROP"));
			StartUp.m_hStringProperties.put("oldhost", hostname);
		}

		m_logger.log(Level.INFO, CHGIPResourceBundle.getString(
										"oracle.chgip.CHGIPRes", 
										"SRC_HOSTNAME_PROP") + ":" + hostname);


		String ip = (String)StartUp.m_hStringProperties.get("newip");
		if(ip==null || ip.length()==0)
		{
			ip = promptForIP(CHGIPResourceBundle.getString(
										"oracle.chgip.CHGIPRes", 
										"DEST_IP_PROP"));
			StartUp.m_hStringProperties.put("newip", ip);
		}

		m_logger.log(Level.INFO, CHGIPResourceBundle.getString(
										"oracle.chgip.CHGIPRes", 
										"DEST_IP_PROP") + ":" + ip);


		if(!isIPOfValidHost((String)StartUp.m_hStringProperties.get("newip")))
		{
			hostAndIPValid = false;

			String warning = CHGIPResourceBundle.getString(
										"oracle.chgip.CHGIPRes", 
										"NOT_VALID_HOST", 
										new String[] {
											CHGIPResourceBundle.getString(
														"oracle.chgip.CHGIPRes", 
														"DEST_IP_PROP")});

			m_logger.log(Level.WARNING, warning);

			if(!promptForContinue(warning))
			{

				m_logger.log(Level.INFO, 
					CHGIPResourceBundle.getString(
							"oracle.chgip.CHGIPRes", 
							"EXITING"));

				throw new NoOpException(warning + CHGIPResourceBundle.getString(
										"oracle.chgip.CHGIPRes", 
									"EXITING"));
			}

		}

		// Hostname and IP are compared only when both passed their own host checks, so the user is
		// not warned again about a value already flagged.
		if(hostAndIPValid && !isHostNameMatchingIP(
									(String)StartUp.m_hStringProperties.get("newhost"),
									 (String)StartUp.m_hStringProperties.get("newip")))
		{
			String warning = CHGIPResourceBundle.getString(
										"oracle.chgip.CHGIPRes", 
										"DEST_HOSTNAME_IP_NO_MATCH");
			m_logger.log(Level.WARNING, warning);

			if(!promptForContinue(warning))
			{

				m_logger.log(Level.INFO, 
					CHGIPResourceBundle.getString(
						"oracle.chgip.CHGIPRes", 
						"EXITING"));

				throw new NoOpException(warning + 
					CHGIPResourceBundle.getString(
						"oracle.chgip.CHGIPRes", 
						"EXITING"));
			}
		}

		ip = (String)StartUp.m_hStringProperties.get("oldip");
		if(ip==null || ip.length()==0)
		{
			ip = promptForIP(CHGIPResourceBundle.getString(
									"oracle.chgip.CHGIPRes", 
									"SRC_IP_PROP"));

			StartUp.m_hStringProperties.put("oldip", ip);
		}

		m_logger.log(Level.INFO, CHGIPResourceBundle.getString(
										"oracle.chgip.CHGIPRes", 
										"SRC_IP_PROP") + ":" + ip);

		// if old IP and hostname are the same as the new ones warn the user.
		if(((String)StartUp.m_hStringProperties.get("oldip")).equals(
			StartUp.m_hStringProperties.get("newip")) &&
			((String)StartUp.m_hStringProperties.get("oldhost")).equals(
				StartUp.m_hStringProperties.get("newhost")))
		{
				// The warning is given only when both the IP and the hostname match. If either
				// differs, processing carries on without asking.
				String warning = CHGIPResourceBundle.getString(
							"oracle.chgip.CHGIPRes", 
							"SRC_DEST_IDENTICAL");

				m_logger.log(Level.WARNING, warning);

				if(!promptForContinue(warning))
				{

					m_logger.log(Level.INFO, CHGIPResourceBundle.getString(
												"oracle.chgip.CHGIPRes", 
												"EXITING"));

					throw new NoOpException(warning + CHGIPResourceBundle.getString(
											"oracle.chgip.CHGIPRes", 
												"EXITING"));
				}
		}

		String instanceName = (String)StartUp.m_hStringProperties.get("instanceName");

		// Only a null value triggers the file lookup. An empty string given up front is kept,
		// unlike hostnames and IPs, where empty also counts as missing.
		if(instanceName == null)
		{
			instanceName = getInstanceName(
									Session.getOracleHome() + File.separator + 
									CHGIPConstants.IAS_PROPERTIES);			
			StartUp.m_hStringProperties.put("instanceName", instanceName);		
		}

		m_logger.log(Level.INFO, CHGIPResourceBundle.getString(
										"oracle.chgip.CHGIPRes", 
										"INSTANCE_NAME_PROP") + ":"+ instanceName);		

		String httpPort = (String)StartUp.m_hStringProperties.get("httpPort");

		if(httpPort == null)
		{
			
			httpPort = getHttpPort(Session.getOracleHome() + File.separator + 
								CHGIPConstants.PORTLIST_INI);				

			StartUp.m_hStringProperties.put("httpPort", httpPort);
		}

		m_logger.log(Level.INFO, CHGIPResourceBundle.getString(
										"oracle.chgip.CHGIPRes", 
										"HTTP_PORT_PROP") + ":"+ httpPort);		

		String ocaSslPort = (String)StartUp.m_hStringProperties.get("ocaSslPort");

		if(ocaSslPort == null)
		{
			ocaSslPort = getOCASSLPort(
									Session.getOracleHome() + File.separator + 
									CHGIPConstants.PORTLIST_INI);								

			StartUp.m_hStringProperties.put("ocaSslPort", ocaSslPort);
		}

		m_logger.log(Level.INFO, CHGIPResourceBundle.getString(
										"oracle.chgip.CHGIPRes", 
										"OCA_SSL_PORT_PROP") + ":"+ ocaSslPort);		

		String connString  = null;

		if(isInfraUsed(Session.getOracleHome() + File.separator + 
			CHGIPConstants.IAS_PROPERTIES))
		{
			String dbConnString = null;

			connString = (String)StartUp.m_hStringProperties.get("connectString");

			if(connString == null)
				connString = getConnectString(
									Session.getOracleHome() + File.separator + 
									CHGIPConstants.DADS_CONF);								

			// Stored even when unchanged, so the property always holds the value that was logged.
			StartUp.m_hStringProperties.put("connectString", connString);

			m_logger.log(Level.INFO, CHGIPResourceBundle.getString(
											"oracle.chgip.CHGIPRes", 
											"CONNECT_STRING_PROP") + ":"+ connString);
	
			dbConnString = (String)StartUp.m_hStringProperties.get("DBConnectString");

			if(dbConnString == null)
				dbConnString = getDBConnectString(
									Session.getOracleHome() + File.separator +
									CHGIPConstants.TNSNAMES_ORA);

			StartUp.m_hStringProperties.put("DBConnectString", dbConnString);

			m_logger.log(Level.INFO, CHGIPResourceBundle.getString(
											"oracle.chgip.CHGIPRes", 
											"DB_CONNECT_STRING_PROP") + ":"+ 
											dbConnString);

			String sysgdb = (String)StartUp.m_hStringProperties.get("gdb");

			if(sysgdb == null)
				sysgdb = getGDB(
							Session.getOracleHome() + File.separator + 
							CHGIPConstants.DADS_CONF);								

			StartUp.m_hStringProperties.put("gdb", sysgdb);

			m_logger.log(Level.INFO, CHGIPResourceBundle.getString(
											"oracle.chgip.CHGIPRes", 
											"GDB_PROP") + ":"+ sysgdb);

			// These values are stored as returned. An "Unknown" value is replaced further down by
			// a directory lookup where that applies.
			String sysPassword = getSYSPassword();
			String dsGatewayPassword = getDSGPassword();

			StartUp.m_hStringProperties.put("SYSPassword", sysPassword);
			StartUp.m_hStringProperties.put("DSGatewayPassword", dsGatewayPassword);

			String oidPassword = null;

			if(StartUp.m_hStringProperties.get("OIDPassword") != null)
				oidPassword = (String)StartUp.m_hStringProperties.get("OIDPassword");
			else if(StartUp.m_hStringProperties.get("obfOIDPassword") != null)
				oidPassword = decrypt((String)StartUp.m_hStringProperties.get("obfOIDPassword"));

			// A missing, empty or "Unknown" password makes the user type it. A plain OIDPassword
			// property wins over the encrypted obfOIDPassword one.
			if(oidPassword == null || oidPassword.length()==0 || 
					oidPassword.equalsIgnoreCase("Unknown"))
			{
				String[] args = new String[1];
				args[0] = "OIDAdmin";

				String prompt = 
					CHGIPResourceBundle.getString("oracle.chgip.CHGIPRes",
						"ENTER_PASSWORD", args);
				
				oidPassword = getPassword(prompt);

				// The native reader returns null at end of input, which aborts, and an empty
				// string repeats the prompt until some non-empty password is given.
				while(oidPassword == null || oidPassword.length()==0)
				{
					if(oidPassword == null)
						throw new InterfaceIOException(CHGIPResourceBundle.getString(
							"oracle.chgip.CHGIPRes", "ABORT"));
					System.out.println(
						CHGIPResourceBundle.getString("oracle.chgip.CHGIPRes",
						"PASSWORD_NOT_NULL"));

					oidPassword = getPassword(prompt);
				}
			}

			// Both the plain and the encrypted form are stored, so later steps can read whichever
			// they need.
			StartUp.m_hStringProperties.put("OIDPassword", oidPassword);
			StartUp.m_hStringProperties.put("obfOIDPassword", 
				encrypt(oidPassword));

			String oidPort = 
				getParam(Session.getOracleHome() + File.separator + 
						CHGIPConstants.IAS_PROPERTIES, 
					CHGIPResourceBundle.getString("oracle.chgip.CHGIPRes", 
						"OID_PORT_PROP"));

			String oidHost = 
				getParam(Session.getOracleHome() + File.separator + 
						CHGIPConstants.IAS_PROPERTIES, 
					CHGIPResourceBundle.getString("oracle.chgip.CHGIPRes", 
						"OID_HOST_PROP"));

			String gdb = 
				getParam(Session.getOracleHome() + File.separator + 
						CHGIPConstants.IAS_PROPERTIES, 
					CHGIPResourceBundle.getString("oracle.chgip.CHGIPRes", 
						"GDB_PROP"));

			// Missing directory details are only logged. The directory searches below still run
			// with the null values.
			if(oidPort == null || oidHost == null || gdb == null)
				m_logger.log(Level.INFO, CHGIPResourceBundle.getString(
											"oracle.chgip.CHGIPRes", 
											"OID_INFO_NOT_FOUND"));

			// m_InstallType must be non-null here. The directory lookups run only for the Portals
			// and Business install types.
			if(m_InstallType.equals(CHGIPConstants.PW_INSTALL_TYPE) || m_InstallType.equals(CHGIPConstants.BUSINESS_INSTALL_TYPE))
			{
				m_logger.log(Level.INFO,CHGIPResourceBundle.getString(
										"oracle.chgip.CHGIPRes", 
										"LDAP_SEARCH_RETRIEVE", 
											new String[] {
												CHGIPResourceBundle.getString(
														"oracle.chgip.CHGIPRes", 
														"CONNECT_STRING_PROP")}));

				String searchedConnString = 
					getConnectStringUsingLdapSearch(oidPort, oidHost, 
							oidPassword, gdb);

				m_logger.log(Level.INFO, CHGIPResourceBundle.getString(
												"oracle.chgip.CHGIPRes", 
												"CONNECT_STRING_PROP") + ":"+ 
												searchedConnString);								

				// The directory result is used only if it is not "Unknown" and contains the DB
				// connect string key. Otherwise the value taken from the DADs file, or given up
				// front, is kept and only logged.
				if(searchedConnString.equals("Unknown") ||
					searchedConnString.indexOf(
						CHGIPResourceBundle.getString(
							"oracle.chgip.CHGIPRes", 
							"DB_CONNECT_STRING_PROP")) == -1)
				{
					m_logger.log(Level.INFO, CHGIPResourceBundle.getString(
												"oracle.chgip.CHGIPRes", 
												"REVERT_VALUE", 
												new String[] {
													CHGIPResourceBundle.getString(
															"oracle.chgip.CHGIPRes", 
															"CONNECT_STRING_PROP")}) + ":"+ 
																connString);								

				}
				else
				{
					connString = searchedConnString.trim();

					StartUp.m_hStringProperties.put("connectString", connString);

					m_logger.log(Level.INFO,CHGIPResourceBundle.getString(
										"oracle.chgip.CHGIPRes", 
										"LDAP_SEARCH_RETRIEVE", 
											new String[] {
												CHGIPResourceBundle.getString(
														"oracle.chgip.CHGIPRes", 
														"GDB_PROP")}));

					// Everything up to the key and its '=' (with spaces around it) is dropped and
					// the rest is kept. The result is then cut at the first '.', or at the first
					// ')' if there is no dot. For example, a remainder of "orcl.world))" gives
					// "orcl", and "orcl))" also gives "orcl". If nothing is left, the value
					// becomes "Unknown".
					sysgdb = connString.replaceAll(".*" + CHGIPResourceBundle.getString(
			"oracle.chgip.CHGIPRes", "DB_CONNECT_STRING_PROP") + "\\s*=\\s*(.*)",
			"$1");

					int indexAfterGDB = sysgdb.indexOf(".");

					if(indexAfterGDB == -1)
						indexAfterGDB = sysgdb.indexOf(")");

					if(indexAfterGDB != -1)
						sysgdb = sysgdb.substring(0, indexAfterGDB);

					sysgdb = sysgdb.trim();

					if(sysgdb.length()==0)
						sysgdb = "Unknown";

					StartUp.m_hStringProperties.put("gdb", sysgdb);

					m_logger.log(Level.INFO, CHGIPResourceBundle.getString(
													"oracle.chgip.CHGIPRes", 
													"GDB_PROP") + ":"+ 
													sysgdb);								


				}
			}

			// If the connect string is known and a password is 'Unknown',
			// look the password up in OID.

			if(!connString.equals("Unknown") && 
				sysPassword.equalsIgnoreCase("Unknown") &&
				(m_InstallType.equals(CHGIPConstants.PW_INSTALL_TYPE) || 
				m_InstallType.equals(CHGIPConstants.BUSINESS_INSTALL_TYPE)))
			{
				// do LDAP search and get the password.

				sysPassword = ldapSearch(oidPort, oidHost, oidPassword, 
						CHGIPResourceBundle.getString("oracle.chgip.CHGIPRes",
							"UDDISYS_REF_NAME"), 
						gdb);

					StartUp.m_hStringProperties.put("SYSPassword", sysPassword);
			}

			if(!connString.equals("Unknown") && 
				dsGatewayPassword.equalsIgnoreCase("Unknown") &&
				(m_InstallType.equals(CHGIPConstants.PW_INSTALL_TYPE) || 
				m_InstallType.equals(CHGIPConstants.BUSINESS_INSTALL_TYPE)))
			{
				dsGatewayPassword = ldapSearch(oidPort, oidHost, oidPassword, 
						CHGIPResourceBundle.getString("oracle.chgip.CHGIPRes",
							"DSGATEWAY_REF_NAME"), 
							gdb);

				StartUp.m_hStringProperties.put("DSGatewayPassword", 
						dsGatewayPassword);
			}


			// Runs last, once every infrastructure value and password has been placed in the
			// properties.
			createUDDISql();
			createModLdif();
		}

	}

	/**
	 *	This method gathers the old and new IPs necessary for the
	 *	infra to process the change. Values already present in the
	 *	properties are not prompted for.
	 *
	 *	@throws InterfaceIOException	when the user aborts or console
	 *		input fails.
	 *	@throws NoOpException			when the user chooses not to
	 *		continue after a warning.
	 *
	 */
	protected void gatherInfraInfo() throws InterfaceIOException, NoOpException
	{
		// Same rule as for the mid-tier: only a missing or empty value leads to a prompt, and the
		// answer is stored back.
		String ip = (String)StartUp.m_hStringProperties.get("newip");
		if(ip==null || ip.length()==0)
		{
			ip = promptForIP(CHGIPResourceBundle.getString(
										"oracle.chgip.CHGIPRes", 
											"DEST_IP_PROP"));
			StartUp.m_hStringProperties.put("newip", ip);
		}

		m_logger.log(Level.INFO, CHGIPResourceBundle.getString(
										"oracle.chgip.CHGIPRes", 
											"DEST_IP_PROP") + ":" + ip);

		if(!isIPOfValidHost((String)StartUp.m_hStringProperties.get("newip")))
		{
			String warning = CHGIPResourceBundle.getString(
										"oracle.chgip.CHGIPRes", 
										"NOT_VALID_HOST", 
										new String[] {
											CHGIPResourceBundle.getString(
												"oracle.chgip.CHGIPRes", 
													"DEST_IP_PROP")});

			m_logger.log(Level.WARNING, warning);

			if(!promptForContinue(warning))
			{

				m_logger.log(Level.INFO, CHGIPResourceBundle.getString(
												"oracle.chgip.CHGIPRes", 
												"EXITING"));

				throw new NoOpException(warning	+ 
								CHGIPResourceBundle.getString(
										"oracle.chgip.CHGIPRes", 
											"EXITING"));
			}
		
		}

		ip = (String)StartUp.m_hStringProperties.get("oldip");
		if(ip==null || ip.length()==0)
		{
			ip = promptForIP(CHGIPResourceBundle.getString(
											"oracle.chgip.CHGIPRes", 
										"SRC_IP_PROP"));									 
			StartUp.m_hStringProperties.put("oldip", ip);
		}

		m_logger.log(Level.INFO,CHGIPResourceBundle.getString(
									"oracle.chgip.CHGIPRes", 
									"SRC_IP_PROP") + ":" + ip);

		// if old IP is as same as new IP warn the user.
		if(((String)StartUp.m_hStringProperties.get("oldip")).equals(
			StartUp.m_hStringProperties.get("newip")))
		{
				// For the infrastructure, only the IPs are compared, because no hostname is
				// gathered here.
				String warning = CHGIPResourceBundle.getString(
											"oracle.chgip.CHGIPRes", 
												"SRC_DEST_IDENTICAL");

				m_logger.log(Level.WARNING, warning);

				if(!promptForContinue(warning))
				{

					m_logger.log(Level.INFO, CHGIPResourceBundle.getString(
													"oracle.chgip.CHGIPRes",
													"EXITING"));

					throw new NoOpException(warning	+ 
						CHGIPResourceBundle.getString(
							"oracle.chgip.CHGIPRes", 
							"EXITING"));
				}
		}
	}

	/**
	 *	This method is invoked when a warning is going to be shown. It
	 *	allows user to put choice of Yes or No. if user does not input 
	 *	these choices then choice prompt is repeated.
	 *	
	 *	@param	message	message to be displayed along with choice.
	 *	@return	boolean	choice true means 'yes', false means 'no'.
	 *	@throws	InterfaceIOException on communication with console failure.
	 *
	 */

	protected boolean promptForContinue(String message) throws InterfaceIOException
	{
		// The standard input is bound on first use, so setInputStream must be called before the
		// first prompt to take effect.
		if(m_inStream == null)
			m_inStream = System.in;

		BufferedReader b = null;
		boolean choice = false;

		try
		{
			b = reader();

			if(message != null)
				System.out.println(message);

			while(true)
			{				
				System.out.print(CHGIPResourceBundle.getString(
										"oracle.chgip.CHGIPRes", 
										"CONTINUE_QUES"));

				String line = b.readLine();
				// End of input answers the question with no.
				if(line == null)
					line = "n";

				if(line != null)
				{
					// Only a single 'y' or 'n' in either case ends the loop. Words such as "yes"
					// and empty lines repeat the question.
					if((line.trim().length() == 1 &&
						(line.charAt(0) == 'y' || line.charAt(0) == 'Y')))
					{
						choice = true;
						break;
					}
					else if((line.trim().length() == 1 &&
						(line.charAt(0) == 'n' || 
						line.charAt(0) == 'N')))
					{
						choice = false;
						break;
					}
				}
			}
		} catch(IOException ie)
		{
			throw new InterfaceIOException(ie);
		}

		return choice;
	}
}
