/*
 * Reads the os.name system property once, in lower case, and answers platform questions by
 * searching it for substrings.
 */
package br.com.galrivik.util;

public class OSValidator {
 
    /**
     * This is static and set at class load, so later changes to the property are not seen.
     */
    private static String OS = System.getProperty("os.name").toLowerCase();
    
    public static String retornarSistema() {
    	
    	System.out.println(OS);
    	return OS;
    	
    }
 
    public static boolean isWindows() {
 
        // Matches "win" anywhere, so for "windows 10" indexOf returns 0 and the method returns
        // true.
        if (OS.indexOf("win") >= 0) {
 
        	return true;
        	
        } else {
        	
        	return false;
        }
        
    }
 
    public static boolean isMac() {
 
        if (OS.indexOf("mac") >= 0) {
 
        	return true;
        	
        } else {
        	
        	return false;
        }
        
    }
 
    public static boolean isUnix() {
 
        // "linux" matches through "nux".
        if (OS.indexOf("nix") >= 0 || OS.indexOf("nux") >= 0 || OS.indexOf("aix") > 0) {
 
        	return true;
        	
        }else{
        	
        	return false;
        }
 
    }
 
    public static boolean isSolaris() {
 
        if (OS.indexOf("sunos") >= 0) {
 
        	return true;
        	
        } else {
        	
        	return false;
        }
        
    }
 
}
