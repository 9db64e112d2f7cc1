/*
 * Builds log events from project, user and device settings and sends them to a report server, or
 * stores them in a local log file when the send mode does not allow sending. The constructor fills
 * a shared handle and creates the connector factory; setters then adjust the handle and the logcat
 * and device flags. createNeloEvent fills the fields common to every event, and the two crash
 * builders add an encoded dump and, optionally, logcat output read by a background task.
 * dispatchNeloEvent runs one send at a time under a lock, caches the host string and, on a
 * NeloException, makes one more attempt with retry disabled.
 */
package com.navercorp.nelo2.android;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.navercorp.nelo2.android.crash.CrashInfo;
import com.navercorp.nelo2.android.exception.NeloException;
import com.navercorp.nelo2.android.util.ExpiringCache;
import com.navercorp.nelo2.android.util.NeloLog;
import com.navercorp.nelo2.android.util.NetworkUtils;
import com.navercorp.nelo2.android.util.StringUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class NeloTransport {
	/**
	 * Shared settings that every event builder reads; getHandle and getConfig return this same
	 * object, so callers can change it in place.
	 */
	private NeloHandle handle = new NeloHandle();
	ConnectorFactory connectorFactory = null;
	/**
	 * Passed to ConnectorFactory when it is created; validateConfig checks the handle's own
	 * timeout, not this field.
	 */
	private int timeout = 10000;
	private boolean debug = false;
	private boolean enableLogcatMain = false;
	private boolean enableLogcatRadio = false;
	private boolean enableLogcatEvents = false;
	private boolean rooted = false;
	private NeloSendMode neloSendMode = NeloSendMode.ALL;
	private String carrier = "Unknown";
	private String countryCode = "Unknown";
	private String locale = "Unknown";
	private String instanceName = "NELO_Default";
	/**
	 * Reentrant, because dispatchNeloEvent calls itself for the retry while still holding the
	 * lock; a lock that could not be taken twice by one thread would block there forever.
	 */
	private Lock lock = new ReentrantLock();
	private String charsetName = "UTF-8";
	/**
	 * Holds the host string under the key "host", so NetworkUtils.getHost runs only when the cache
	 * returns null for that key.
	 */
	private final ExpiringCache<String, String> hostCache =
			new ExpiringCache<String, String>(10000L, 500L);
	ReportServer port;

	public NeloTransport(Context context, String projectName, String projectVersion,
                         String serverName, ReportServer port, String userId,
                         String installId, String sessionId, boolean debug) {

		this.debug = debug;
		NeloLog.debug(this.debug, "[NELO2] Transport", "[Transport] start create");
		this.handle.projectName = projectName;
		this.handle.projectVersion = projectVersion;
		this.handle.serverAddress = serverName;
        this.handle.userId = userId;
        this.handle.sessionId = sessionId;
		this.handle.installId = installId;
		this.handle.context = context;
		this.port = port;
		// The factory exists from here on, so dispatchNeloEvent's rebuild only runs if the field
		// is later null.
		this.initConnectorFactory(serverName, this.port, this.debug);
		NeloLog.debug(this.debug, "[NELO2] Transport", "[Transport] initConnectorFactory finish");
	}

	/**
	 * Prefers the cause's toString, which includes its class name; with no cause it falls back to
	 * the message, which may be null.
	 */
	private String causeOf(Throwable thr) {
		if (thr.getCause() != null)
			return thr.getCause().toString();
		else
			return thr.getMessage();
	}

	/**
	 * Called first by both crash builders, so an event is never built for a missing server
	 * address, a missing port, an empty project name or a negative timeout.
	 */
	private void validateConfig() throws NeloException {
		if (TextUtils.isEmpty(this.handle.serverAddress))
			throw new NeloException("Report Server address is invalid");

		if (null == this.port)
			throw new NeloException("Report Server port is invalid");

		if (TextUtils.isEmpty(this.handle.projectName))
			throw new NeloException("Application id is invalid");

		if (this.handle.timeout < 0)
			throw new NeloException("Timeout is negative");

	}

	private void initConnectorFactory(String defaultServer, ReportServer port, boolean debugLog) {
		synchronized (this) {
			if (this.connectorFactory != null) {
				NeloLog.debug(debugLog, "[NELO2] Transport", "[Transport] initConnectorFactory : connectorFactory is not null");
				return;
			}

			String host = "127.0.0.1";
			if (null != defaultServer && 0 < defaultServer.length()) {
				host = defaultServer;
			}

			this.connectorFactory = new ConnectorFactory(host, port, Charset.forName("UTF-8"),
					this.timeout, "thrift");
			this.connectorFactory.setDebug(debugLog);
			NeloLog.debug(debugLog, "[NELO2] Transport", "[Transport] initConnectorFactory : created");
		}
	}

	public void setEnableLogcatEvents(boolean enableLogcatEvents) {
		this.enableLogcatEvents = enableLogcatEvents;
	}

	public void setEnableLogcatMain(boolean enableLogcatMain) {
		this.enableLogcatMain = enableLogcatMain;
	}

	public void setEnableLogcatRadio(boolean enableLogcatRadio) {
		this.enableLogcatRadio = enableLogcatRadio;
	}

	public void setInstanceName(String instanceName) {
		this.instanceName = instanceName;
	}

	public void setLocale(String locale) {
		this.locale = locale;
	}

	/**
	 * Rejects null or empty values, so once a source is set, getLogSource never uses its default
	 * again.
	 */
	public boolean setLogSource(String logSource) throws NeloException {
		if ((logSource == null) || logSource.length() == 0) {
			throw new NeloException("Log Source  is invalid");
		} else {
			this.handle.logSource = logSource;
			return true;
		}
	}

	public boolean setLogType(String logType) throws NeloException {
		if ((logType == null) || logType.length() == 0) {
			throw new NeloException("Log Type  is invalid");
		} else {
			this.handle.logType = logType;
			return true;
		}
	}

	/**
	 * Stored twice: the handle copy travels with the config, while dispatchNeloEvent reads this
	 * object's field through getNeloSendMode.
	 */
	public void setNeloSendMode(NeloSendMode neloSendMode) {
		this.handle.sendMode = neloSendMode;
		this.neloSendMode = neloSendMode;
	}

	public void setRooted(boolean rooted) {
		this.rooted = rooted;
	}

	/**
	 * Needs port to be non-null, since it calls port.getPort() directly.
	 */
	protected String describe() {
		return "Transport{" + "handle=" + this.handle +
				"\n, port=" + this.port.getPort() + "\n" + ", timeout=" +
				this.timeout + "\n" + ", debug=" + this.debug + "\n" + ", enableLogcatMain=" +
				this.enableLogcatMain + "\n" + ", enableLogcatRadio=" + this.enableLogcatRadio +
				"\n" + ", enableLogcatEvents=" + this.enableLogcatEvents + "\n" + ", isRooted=" +
				this.rooted + "\n" + ", neloSendMode=" + this.neloSendMode + "\n" +
				", carrier='" + this.carrier + "'\n" + ", countryCode='" + this.countryCode + "'\n" +
				", locale='" + this.locale + "'\n" + ", instancename='" + this.instanceName + "'\n" +
				", charsetName='" + this.charsetName + "'\n" + '}';
	}

	public String getCarrier() {
		return this.carrier;
	}

	public String getCountryCode() {
		return this.countryCode;
	}

	/**
	 * info must be non-null, since its throwable is read both for the base event and for the dump.
	 * Unlike createThrowableCrashEvent, this builder does not set the instance name and always
	 * adds logcat output for each enabled buffer.
	 */
	public NeloEvent createCrashEvent(LogLevel logLevel, String location,
                                                     String errorCode, String message, byte[] dumpData, String sessionId, CrashInfo info)
			throws NeloException, UnsupportedEncodingException {

		this.validateConfig();
		NeloLog.debug(this.debug, "[NELO2] Transport", "[Transport] sendCrashReport start");

		NeloEvent logdata = createNeloEvent(StringUtils.defaultString(message, "Nelo Crash Log"),
				logLevel.name(), errorCode, location, System.currentTimeMillis(),
                info.getThrowable());

        // The dump is the byte output of DumpEncoder for the current handle and throwable, turned
        // into text as UTF-8.
        String dump = new String(DumpEncoder.encode(getConfig(), info.getThrowable()), "UTF-8");

		logdata.putField("DmpData", dump);
		// Replaces the source that createNeloEvent set from getLogSource, so crash events always
		// carry "CrashDump".
		logdata.setLogSource("CrashDump");

        // A non-null argument replaces the handle's session ID that createNeloEvent already stored
        // under the same key.
        if(sessionId != null) {
            logdata.putField("SessionID", StringUtils.defaultString(sessionId, "-"));
        }

		NeloLog.debug(this.debug, "[NELO2] Transport", "[Transport] sendCrashReport after set ThriftNeloEvent");
		if (this.enableLogcatMain) {
			logdata.putField("LogcatMain", getLogcatInfo("main"));
		}
		if (this.enableLogcatRadio) {
			logdata.putField("LogcatRadio", getLogcatInfo("radio"));
		}
		if (this.enableLogcatEvents) {
			logdata.putField("LogcatEvents", getLogcatInfo("events"));
		}

		NeloLog.debug(this.debug, "[NELO2] Transport", "[Transport] sendCrashReport after set Logcat");

		return logdata;
	}

	/**
	 * suppressLogcat is a boxed Boolean that is unboxed only when a logcat flag is enabled, so it
	 * must be non-null in that case. When it is true, no logcat buffer is read, even if its flag
	 * is on.
	 */
	public NeloEvent createThrowableCrashEvent(LogLevel logLevel, String location,
											   String errorCode, String message, byte[] dumpData, String sessionId, Throwable throwable, Boolean suppressLogcat)
            throws NeloException, UnsupportedEncodingException {

        this.validateConfig();
        NeloLog.debug(this.debug, "[NELO2] Transport", "[Transport] sendCrashReport start");

        NeloEvent logdata = createNeloEvent(StringUtils.defaultString(message, "Nelo Crash Log"),
                logLevel.name(), errorCode, location, System.currentTimeMillis(),
                throwable);
		logdata.setInstanceName(this.getInstanceName());

        String dump = new String(DumpEncoder.encode(getConfig(), throwable), "UTF-8");

        logdata.putField("DmpData", dump);
        logdata.setLogSource("CrashDump");

        if(sessionId != null) {
            logdata.putField("SessionID", StringUtils.defaultString(sessionId, "-"));
        }

        NeloLog.debug(this.debug, "[NELO2] Transport", "[Transport] sendCrashReport after set ThriftNeloEvent");
        if ((this.enableLogcatMain) && !suppressLogcat) {
            logdata.putField("LogcatMain", getLogcatInfo("main"));
        }
        if ((this.enableLogcatRadio) && !suppressLogcat) {
            logdata.putField("LogcatRadio", getLogcatInfo("radio"));
        }
        if ((this.enableLogcatEvents) && !suppressLogcat) {
            logdata.putField("LogcatEvents", getLogcatInfo("events"));
        }

        NeloLog.debug(this.debug, "[NELO2] Transport", "[Transport] sendCrashReport after set Logcat");

        return logdata;
	}

	protected void finalize() throws Throwable {
		super.finalize();
	}

	public NeloHandle getHandle() {
		return this.handle;
	}

	public String getInstanceName() {
		return this.instanceName;
	}

	public String getLocale() {
		return this.locale;
	}

	/**
	 * Falls back to "nelo2-android" while no source has been set; getLogType works the same way
	 * with "nelo2-log".
	 */
	public String getLogSource() {
		if (TextUtils.isEmpty(this.handle.logSource)) {
			return "nelo2-android";
		} else {
			return this.handle.logSource;
		}
	}

	public String getLogType() {
		if (TextUtils.isEmpty(this.handle.logType))
			return "nelo2-log";
		else {
			return this.handle.logType;
		}
	}

	/**
	 * Starts the background task and blocks in get() until it finishes, so the caller waits for
	 * the whole logcat dump. A null result, an interruption or a task failure all yield "-".
	 */
	public String getLogcatInfo(String logBufferType) {
		String logcatInfo = "-";
		try {
			logcatInfo = new LogcatInfoTask().execute(logBufferType).get();
			return StringUtils.defaultString(logcatInfo,
					"-");
		} catch (InterruptedException e) {
			Log.w("[NELO2] Transport", "[getLogcatInfo] InterruptedException occur : " + e);
		} catch (ExecutionException e) {
			Log.w("[NELO2] Transport", "[getLogcatInfo] ExecutionException occur : " + e);
		}
		return logcatInfo;
	}

	/**
	 * Fails with NeloException if the handle or its context is null, since NetworkUtils needs the
	 * context for the network type.
	 */
	public NeloEvent createNeloEvent(String message, String level, String code, String location, long appTimestamp, Throwable throwable) throws NeloException {
        if ((this.handle == null) || (this.handle.context == null)) {
            Log.e("[NELO2] Transport", "[Transport] getThriftNeloEvent : Nelo Handle / Context is null");
            throw new NeloException("[Init Error]", " Nelo Handle / Context is null");
        }

        NeloEvent nelo2Data = new NeloEvent();
        nelo2Data.setProjectName(this.handle.projectName);
        nelo2Data.setProjectVersion(this.handle.projectVersion);
        nelo2Data.setLogType(getLogType());
        nelo2Data.setLogSource(getLogSource());
		nelo2Data.setBody(message);
		nelo2Data.setLogTime(appTimestamp);
		nelo2Data.putField("logLevel", level);
		nelo2Data.putField("errorCode", code);
		nelo2Data.putField("UserId", getUserId());
		nelo2Data.putField("Location", location);
		nelo2Data.putField("SessionID", this.handle.sessionId);
		nelo2Data.putField("NeloInstallID", this.handle.installId);
		nelo2Data.putField("Platform", "Android " + Build.VERSION.RELEASE);
		nelo2Data.putField("DeviceModel", Build.MODEL);
		// A fixed SDK label string, not read from any build setting.
		nelo2Data.putField("NeloSDK", "0.12.0");
		nelo2Data.putField("NetworkType", NetworkUtils.getNetworkType(this.handle.context));
		nelo2Data.putField("Rooted", isRooted() ? "Rooted" : "Not Rooted");
		nelo2Data.putField("Carrier", getCarrier());
		nelo2Data.putField("CountryCode", getCountryCode());
		nelo2Data.putField("Locale", getLocale());
        // With a throwable, the full stack trace and its cause are added. If the caller gave no
        // location, the top stack frame becomes the Location, replacing the null stored above.
        if(throwable != null) {
            nelo2Data.putField("Exception", this.getStackTraceString(throwable));
            nelo2Data.putField("Cause", this.causeOf(throwable));
            if(location == null && throwable.getStackTrace() != null && throwable.getStackTrace().length > 0) {
                nelo2Data.putField("Location", throwable.getStackTrace()[0].toString());
            }
        }
		// Every custom message is copied into the event at build time, so later changes to the map
		// do not reach events already built.
		if (null != this.handle.customMessages) {
			Iterator<String> it = this.handle.customMessages.keySet().iterator();
			while (it.hasNext()) {
				String key = it.next();
				String value = this.handle.customMessages.get(key);
				nelo2Data.putCustomField(key, value);
			}
		}
		return nelo2Data;
	}

	public NeloHandle getConfig() {
		return this.handle;
	}

	public NeloSendMode getNeloSendMode() {
		return this.neloSendMode;
	}

	public String getStackTraceString(Throwable thr) {
		StringWriter stringWriter = new StringWriter();
		thr.printStackTrace(new PrintWriter(stringWriter));
		return stringWriter.toString();
	}

	public String getUserId() {
		return this.handle.userId;
	}

	public boolean isRooted() {
		return this.rooted;
	}

	/**
	 * An empty key throws; a repeated key replaces the old value, and the map is created on the
	 * first put.
	 */
	public boolean putCustomMessage(String key, String value)
			throws NeloException {
		if (TextUtils.isEmpty(key)) {
			throw new NeloException("CustomMessage Key is invalid");
		} else {
			if (this.handle.customMessages == null) {
				this.handle.customMessages = new HashMap<String, String>();
			}
			this.handle.customMessages.put(key, value);
			return true;
		}
	}

	/**
	 * Does nothing before any custom message has been added, since the map is still null then.
	 */
	public void removeCustomMessage(String key) {
		if (this.handle.customMessages != null)
			this.handle.customMessages.remove(key);
	}

	/**
	 * Entry point for callers; it always allows the single retry.
	 */
	public void sendNeloEvent(NeloEvent logData) {
		dispatchNeloEvent(logData, true);
	}

	// On a NeloException the send is attempted once more with retry disabled.
	public void dispatchNeloEvent(NeloEvent logData, boolean retry) {
		// Held for the whole send, including the retry, and released in finally, so each
		// acquisition, the recursive one included, is matched by exactly one unlock.
		this.lock.lock();

		NeloConnector server = null;
		try {
			// A null event or missing project fields throw NeloException on purpose, so they pass
			// through the same retry path as send failures. Example: a null logData fails once
			// with retry true, fails again with retry false, and is logged with Log.e.
			if (logData == null) {
				Log.e("[NELO2] Transport", "[Transport] sendNeloEvent : logData is null");
				throw new NeloException("Log Information is null.");
			}

			if (this.connectorFactory == null) {
				Log.w("[NELO2] Transport", "[Transport] sendNeloEvent : connectorFactory is null");
				initConnectorFactory(this.handle.serverAddress, this.port, this.debug);
			}

			// A factory that is still null becomes a NeloException here, so it is treated like any
			// other send failure.
			if (this.connectorFactory == null) {
				Log.e("[NELO2] Transport", "[Transport] sendNeloEvent : connectorFactory create failed");
				throw new NeloException("connectorFactory is null");
			}

			if ((StringUtils.isEmpty(logData.getProjectName()))
					|| (StringUtils.isEmpty(logData.getProjectVersion()))) {
				Log.e("[NELO2] Transport", "[Transport] sendNeloEvent : required field is missing > projectName : " + logData.getProjectName() + " / projectVersion : " + logData.getProjectVersion());
				throw new NeloException("Project Information is null");
			}

			NeloLog.debug(this.debug, "[NELO2] Transport", "[Transport] check network and nelo send mode : " + getNeloSendMode());

			String host = this.hostCache.get("host");
			if (null == host) {
				host = NetworkUtils.getHost(this.handle.context);
				this.hostCache.put("host", host);
			}
			// The host is set on every event before the send mode is checked, so events saved to
			// file carry it too.
			logData.setHost(host);

			// Three outcomes: the mode allows sending now, so the event goes to a connector; it
			// does not, and the mode is not ONLY_WIFI_WITHOUT_FILE_SAVE, so the event is written
			// to the instance's log file; otherwise it is dropped. A null connector also leaves
			// the event neither sent nor saved.
			if (NetworkUtils.isSendable(this.handle.context, getNeloSendMode())) {
				server = this.connectorFactory.getConnector();
				if (server != null) {
					// The retry flag is passed on to the connector as well, so the second attempt
					// runs with retry disabled there too.
					server.send(logData, retry);
					NeloLog.debug(this.debug, "[NELO2] Transport", "[Transport] sending log data  [server : " + this.handle.serverAddress + " / port : " + this.port.getPort() + "] :  \n" + logData);
				}
			}else if (getNeloSendMode() != NeloSendMode.ONLY_WIFI_WITHOUT_FILE_SAVE) {
				NeloLog.debug(this.debug, "[NELO2] Transport", "[Transport] getNeloSendMode() != NeloSendMode.ONLY_WIFI_WITHOUT_FILE_SAVE ");
				// Storage is looked up by instanceName, and the file settings are applied again
				// before each write.
				LogFileWriter logFileWriter = NeloStorage.getInstance(instanceName).getLogFileWriter();
				logFileWriter.setConfig(NeloStorage.getFileConfig(instanceName));
				logFileWriter.write(logData);
			}
		} catch (NeloException e) {
			if (retry) {
				NeloLog.debug(this.debug, "[NELO2] Transport", "[NELO2] sendNeloEvent Retry (" + System.currentTimeMillis()
						+ ") : Error Occur Retry to Send log..   \n" + e.getMessage());
				// The recursive call gets its own connector variable, so its finally closes its
				// own connector, and this frame closes only the one it opened.
				dispatchNeloEvent(logData, false);
			} else {
				Log.e("[NELO2] Transport", "[NELO2] sendNeloEvent (" + System.currentTimeMillis()
						+ ") : Retry Error..   \n" + e.getMessage());
			}
		} catch (Exception e) {
			Log.e("[NELO2] Transport", "[NELO2] (" + System.currentTimeMillis()
					+ ") : error occurred.." + e.toString() + " / message : " + e.getMessage());
		} finally {
			if (server != null) {
				server.close();
			}
			this.lock.unlock();
		}
	}

	public void setCarrier(String carrier) {
		this.carrier = carrier;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	/**
	 * Reads one logcat buffer in the background for getLogcatInfo, which blocks on the result.
	 */
	public class LogcatInfoTask extends AsyncTask<String, Void, String> {
		protected String doInBackground(String... params) {
			String logcatInfo = "-";

			// Anything other than exactly one buffer name returns null, which getLogcatInfo turns
			// into "-".
			if ((params == null) || (params.length != 1)) {
				Log.e("[NELO2] Transport", "[Nelo2GetLogcatInfo] Nelo2GetLogcatInfo : parameter length is not 1 ");
				logcatInfo = null;
				return logcatInfo;
			}

			String logBufferType = params[0];
			try {
				StringBuffer logBuffer = new StringBuffer();

				// -d dumps the buffer and exits, so the read loop ends; -v threadtime adds thread
				// and time columns, and *:D keeps every tag at debug level and above.
				Process process = Runtime.getRuntime().exec("logcat -b " + logBufferType + " -d -v threadtime *:D");
				BufferedReader bufferedReader = new BufferedReader(
						new InputStreamReader(process.getInputStream()));
				String line;
				while ((line = bufferedReader.readLine()) != null) {
					logBuffer.append(line).append("\n");
				}
				bufferedReader.close();
				process.destroy();

				// Empty output, or a failure to read it, leaves the result as "-".
				if (logBuffer.length() > 0) {
					logcatInfo = logBuffer.toString();
				} else {
					Log.w("[NELO2] Transport", "[Nelo2GetLogcatInfo] Nelo2GetLogcatInfo : [" + logBufferType + "] read size :  " + logBuffer.length());
				}
			} catch (IOException e) {
				Log.e("[NELO2] Transport", "[Nelo2GetLogcatInfo] Nelo2GetLogcatInfo : get logcat info failed IOException> " + e.toString() + " / " + e.getMessage());
			} catch (Exception e) {
				Log.e("[NELO2] Transport", "[Nelo2GetLogcatInfo] Nelo2GetLogcatInfo : get logcat info failed IOException> " + e.toString() + " / " + e.getMessage());
			}

			return logcatInfo;
		}

		protected void onPostExecute(String result) {
			super.onPostExecute(result);
		}
	}
}
