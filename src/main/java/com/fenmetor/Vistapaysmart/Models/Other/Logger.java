package com.fenmetor.Vistapaysmart.Models.Other;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Calendar;
import java.util.Date;

/** 
Used to simplify logging to file. 
*/ 
@SuppressLint("LongLogTag")
public class Logger 
{		 
	// Default message seperator
	public static final String messageSeperator = ";";
	
	// Error logging. 
	public static final int VERBOSE = android.util.Log.VERBOSE; 
	/**
	 * These copy the android.util.Log values, from VERBOSE (2) up to ASSERT (7). CanLog compares
	 * them as plain numbers, so their order matters.
	 */
	public static final int DEBUG = android.util.Log.DEBUG;
	public static final int INFO = android.util.Log.INFO; 
	public static final int WARN = android.util.Log.WARN;
	public static final int ERROR = android.util.Log.ERROR;
	public static final int ASSERT = android.util.Log.ASSERT; 
	 
	/** The log level. */ 
	private static int loggingLevel; 
	public static int getLoggingLevel() { return loggingLevel; }
	
	/** The application context */ 
	private static Context loggingContext; 
	
	/** The process id. */ 
	private static final String processId = Integer
			.toString(android.os.Process.myPid());
	 
	 
	/** 
	 * Sets the logging level 
	 * @param level  
	 */ 
	public static void setLoggingLevel(Context ctx, int level) 
	{ 
	    loggingContext = ctx; 
	    // Until this is called, loggingLevel is 0, which is below VERBOSE, so every message is
	    // written.
	    loggingLevel = level;
	} 
	
	/** 
	 * Log verbose message to the log file. 
	 *  
	 * @param message
	 * @return int 1 if log was successful, 0 if it failed. 
	 */ 
	public static int v(Class<?> classContext, String message) 
	{ 
	    // When the level is filtered out, this returns 0 without touching the file. Otherwise the
	    // line reads "<canonical class name>;<message>". classContext must not be null. For a
	    // local or anonymous class, getCanonicalName is null and prints as "null".
	    return CanLog(Logger.VERBOSE) ?  
	            logToFile("ErrorLogTag", 
	                    Logger.VERBOSE,  
	                    classContext.getCanonicalName() + messageSeperator + message,  
	                    null) : 0; 
	} 
	 
	/** 
	 * Log verbose message to the log file. 
	 *  
	 * @param message
	 * @param throwable
	 * @return int 1 if log was successful, 0 if it failed. 
	 */ 
	public static int v(Class<?> classContext, String message, Throwable throwable) 
	{ 
	    return CanLog(Logger.VERBOSE) ?  
	            logToFile("ErrorLogTag", 
	                    Logger.VERBOSE,  
	                    classContext.getCanonicalName() + messageSeperator + message,  
	                    throwable) : 0; 
	} 
	 
	/** 
	 * Log debug message to the log file. 
	 *  
	 * @param message
	 * @return int 1 if log was successful, 0 if it failed. 
	 */ 
	public static int d(Class<?> classContext, String message) 
	{ 
	    return CanLog(Logger.DEBUG) ? 
	    		logToFile("ErrorLogTag", 
	                    Logger.DEBUG,  
	                    classContext.getCanonicalName() + messageSeperator + message,  
	                    null) : 0; 
	} 
	
	/** 
	 * Log debug message to the log file. 
	 *  
	 * @param message
	 * @param throwable
	 * @return int 1 if log was successful, 0 if it failed. 
	 */ 
	public static int d(Class<?> classContext, String message, Throwable throwable) 
	{ 
	    return CanLog(Logger.DEBUG) ?  
	            logToFile("ErrorLogTag",  
	                    Logger.DEBUG,  
	                    classContext.getCanonicalName() + messageSeperator + message,  
	                    throwable) : 0; 
	} 

	 
	/** 
	 * Log info message to the log file. 
	 *  
	 * @param message
	 * @return int 1 if log was successful, 0 if it failed. 
	 */ 
	public static int i(Class<?> classContext, String message) 
	{ 
	    return CanLog(Logger.INFO) ?  
	            logToFile("ErrorLogTag",  
	                    Logger.INFO,  
	                    classContext.getCanonicalName() + messageSeperator + message,  
	                    null) : 0; 
	} 
	 
	/** 
	 * Log info message to the log file. 
	 *  
	 * @param message
	 * @param throwable
	 * @return int 1 if log was successful, 0 if it failed. 
	 */ 
	public static int i(Class<?> classContext, String message, Throwable throwable) 
	{ 
	    return CanLog(Logger.INFO) ?  
	            logToFile("ErrorLogTag",  
            		Logger.INFO,  
                    classContext.getCanonicalName() + messageSeperator + message,  
                    throwable) : 0; 
	} 

	
	/** 
	 * Log warning message to the log file. 
	 *  
	 * @param message
	 * @return int 1 if log was successful, 0 if it failed. 
	 */ 
	public static int w(Class<?> classContext, String message) 
	{ 
	    return CanLog(Logger.WARN) ?  
	            logToFile("ErrorLogTag",  
	                    Logger.WARN,  
	                    classContext.getCanonicalName() + messageSeperator + message,  
	                    null) : 0; 
	} 
	 
	/** 
	 * Log warning message to the log file. 
	 *  
	 * @param message
	 * @param throwable
	 * @return int 1 if log was successful, 0 if it failed. 
	 */ 
	public static int w(Class<?> classContext, String message, Throwable throwable) 
	{ 
	    return CanLog(Logger.WARN) ?  
	            logToFile("ErrorLogTag",  
                    Logger.WARN,  
                    classContext.getCanonicalName() + messageSeperator + message,  
                    throwable) : 0; 
	} 
	 
	/** 
	 * Log warning message to the log file. 
	 *  
	 * @param throwable
	 * @return int 1 if log was successful, 0 if it failed. 
	 */ 
	public static int w(Class<?> classContext, Throwable throwable) 
	{ 
	    // There is no message here. The line holds only the class name, with no separator, and the
	    // throwable supplies the detail.
	    return CanLog(Logger.WARN) ?  
	            logToFile("ErrorLogTag",  
                    Logger.WARN,  
                    classContext.getCanonicalName(),  
                    throwable) : 0; 
	} 

	
	/** 
	 * Log error message to the log file. 
	 *  
	 * @param message
	 * @return int 1 if log was successful, 0 if it failed. 
	 */ 
	public static int e(Class<?> classContext, String message) 
	{ 
	    return CanLog(Logger.ERROR) ?  
	    		logToFile("ErrorLogTag", 
	                    Logger.ERROR,  
	                    classContext.getCanonicalName() + messageSeperator + message,  
	                    null) : 0; 
	} 
	 
	/** 
	 * Log error message to the log file. 
	 *  
	 * @param message
	 * @param throwable
	 * @return int 1 if log was successful, 0 if it failed. 
	 */ 
	public static int e(Class<?> classContext, String message, Throwable throwable) 
	{ 
	    return CanLog(Logger.ERROR) ?  
	            logToFile("ErrorLogTag",  
                    Logger.ERROR,  
                    classContext.getCanonicalName() + messageSeperator + message,  
                    throwable) : 0; 
	} 
	 
	/** 
	 * Log error message to the log file. 
	 *  
	 * @param message
	 * @param throwable
	 * @return int 1 if log was successful, 0 if it failed. 
	 */ 
	public static int e(String message, Throwable throwable) 
	{ 
	    // There is no class prefix, so the message is written exactly as given.
	    return CanLog(Logger.ERROR) ?  
	            logToFile("ErrorLogTag",  
                    Logger.ERROR,  
                    message,  
                    throwable) : 0; 
	} 

	
	/** 
	 * Log what a terrible failure message to the log file. 
	 * It is used for exceptional messages that should never happen. 
	 *  
	 * @param message
	 * @return int 1 if log was successful, 0 if it failed. 
	 */ 
	public static int wtf(Class<?> classContext, String message) 
	{ 
	    return CanLog(Logger.ASSERT) ?
	    		logToFile("ErrorLogTag", 
                    Logger.ASSERT,  
                    classContext.getCanonicalName() + messageSeperator + message,  
                    null) : 0; 
	} 
	
	/** 
	 * Log what a terrible failure message to the log file. 
	 * It is used for exceptional messages that should never happen. 
	 *  
	 * @param message
	 * @param throwable
	 * @return int 1 if log was successful, 0 if it failed. 
	 */ 
	public static int wtf(Class<?> classContext, String message, Throwable throwable) 
	{ 
		return CanLog(Logger.ASSERT) ? 
				logToFile("ErrorLogTag",  
                    Logger.ASSERT,  
                    classContext.getCanonicalName() + messageSeperator + message,  
                    throwable) : 0;
	} 
	
	/** 
	 * Log exception message to the log file. 
	 *  
	 * @param throwable
	 * @return int 1 if log was successful, 0 if it failed. 
	 */ 
	public static int wtf(Throwable throwable) 
	{ 
		// "*" stands in for the message text. The throwable's message and stack supply the
		// content.
		return CanLog(Logger.ASSERT) ? 
				logToFile("ErrorLogTag",  
                    Logger.ASSERT,  
                    "*", 
                    throwable) : 0;
	} 
	
	
	/*************************************************************************** 
	 *  
	 * Private helper methods 
	 *  
	 **************************************************************************/ 
	 
	
	/** 
	 * Decides whether a message of the given level is logged, 
	 * based on the current log level. 
	 *  
	 * @param testLogLevel
	 * @return Boolean True if the message can be logged with the current level. False if it cannot. 
	 **/ 
	private static Boolean CanLog(int testLogLevel) 
	{ 
	    // A message passes when its level is at or above the configured one. For example, with
	    // WARN (5) set, WARN, ERROR and ASSERT are written, while DEBUG (3) returns 0 at once.
	    return (loggingLevel <= testLogLevel) ? true : false; 
	} 
	 
	/**
	 * Clears the current log if possible
	 */
	public static void ClearLog(){
		// Every failure is swallowed here, including storage access errors, and the caller gets no
		// result.
		try{
			File sdcard = Environment.getExternalStorageDirectory();
			File logFile = new File(sdcard,"LocalLog.txt");
			boolean success = false;

			// A missing file is left missing. logToFile creates it on the next write.
			if(logFile.exists()) {
				try {
					// delete() normally signals failure by returning false rather than throwing,
					// so the check below covers the usual failure.
					success = logFile.delete();

				} catch (Exception ex) {
					// Force the creation of a new file
					BufferedWriter errorWriter = new BufferedWriter(new FileWriter(logFile, false));
					errorWriter.write("--Start--\r\n");
					errorWriter.close();
				}

				// Overwrite the file if it could not be deleted
                if (!success) {
                    // false opens the file for truncation, so the old contents are replaced by a
                    // single start marker.
                    BufferedWriter errorWriter = new BufferedWriter(new FileWriter(logFile, false));
                    errorWriter.write("--Start--\r\n");
                    errorWriter.close();
                }
			}

		}catch(Exception ignored){

		}
	}
	
	/**
	 * Writes the message to the log file 
	 *  
	 * @param message
	 * @return int 1 if log was successful, 0 if it failed. 
	 */
	private static int logToFile(String tag, int level, String message, Throwable throwable){
		try { 
		    // A level outside the six constants keeps this VERBOSE text.
		    String levelString = "VERBOSE";
		    switch(level)			    
		    {
		        case Logger.VERBOSE:
		            levelString = "VERBOSE"; 
		            break;
		        case Logger.DEBUG:
		        	levelString = "DEBUG";
		            break; 
		        case Logger.INFO:
		        	levelString = "INFO"; 
		            break; 
		        case Logger.WARN:
		        	levelString = "WARN"; 
		            break; 
		        case Logger.ERROR:
		        	levelString = "ERROR"; 
		            break;
		        case Logger.ASSERT:
		        	levelString = "ASSERT"; 
		            break; 
	        }
		    // Write the message to Log
		    Context ctx = loggingContext;

		    // One timestamp is taken per call, so the message, the error line and every stack line
		    // share it.
		    Date dateNow = Calendar.getInstance().getTime();

		    File sdcard = Environment.getExternalStorageDirectory();
			File logFile = new File(sdcard,"LocalLog.txt");
			// If the file appears in between, createNewFile just returns false. The FileWriter
			// below would create the file anyway.
			if (!logFile.exists()){
				logFile.createNewFile();
			}
		    
			// true appends, so entries pile up until ClearLog runs.
			BufferedWriter logWriter =  new BufferedWriter(new FileWriter(logFile, true));			

		    // "%1s" is %s with a minimum width of 1, which never pads. A line reads like
		    // "<Date.toString()> [ErrorLogTag]:[WARN]:com.x.Foo;text" and ends with \r\n. A null
		    // message prints as "null".
		    logWriter.write(String.format("%1s [%2s]:[%3s]:%4s\r\n", dateNow, tag, levelString, message));
		    
		    // getMessage() may be null, and it then prints as "null".
		    if (throwable != null){
		    	// Write exception message
		    	logWriter.write(String.format("%1s [%2s]:[%3s]:Error Message: %4s\r\n", dateNow, tag, levelString, throwable.getMessage()));
		    	
		    	// This writes one line per frame of this throwable only. Causes are not walked.
		    	for(int i=0; i < throwable.getStackTrace().length; i++)
				{	
	    	 		// Write stack trace
	    	 		String trace = throwable.getStackTrace()[i].toString();
	    	 		logWriter.write(String.format("%1s [%2s]:[%3s]:%4s\r\n", dateNow, tag, levelString, trace));
				} 
		    }
		    
		    // The buffered lines only reach the file by this close.
		    logWriter.close();
		    
		    return 1; 
		     
		} catch (IOException ex) {
			// Only IOException is caught here. Runtime exceptions, such as a null classContext
			// upstream, reach the caller.
			Log.e("com.sample.Logger",
			"Unable to log exception to file.");
		    return 0; 
		} 
	}

	/**
	 * Returns the whole file with \n line endings, because readLine drops the \r. A missing file
	 * throws FileNotFoundException and yields "".
	 */
	public static String GetLogs(){
		File sdcard = Environment.getExternalStorageDirectory();
		//Get the text file
		File file = new File(sdcard,"LocalLog.txt");
		StringBuilder text = new StringBuilder();

		try {
			BufferedReader br = new BufferedReader(new FileReader(file));
			String line;

			while ((line = br.readLine()) != null) {
				text.append(line);
				text.append('\n');
			}
			br.close();
		}
		catch (IOException e) {
			// Return whatever could be read
		}

		return text.toString();
	}
} //END CLASS
