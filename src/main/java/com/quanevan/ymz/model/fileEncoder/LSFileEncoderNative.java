/*
 * Wraps two native routines from the kidsjni library, which is loaded once in the static
 * initializer. If loading throws, the flag turns false: encrypt then does nothing and decrypt
 * returns null.
 */
package com.quanevan.ymz.model.fileEncoder;

public class LSFileEncoderNative implements FileCipher {
   private static boolean libraryLoaded = true;
    static {
        try {
            System.loadLibrary("kidsjni");
        }
        catch (Throwable e){
            e.printStackTrace();
            // Catching Throwable covers the Error that loadLibrary throws, so class loading still
            // succeeds and FileEncoder can fall back.
            libraryLoaded = false;
        }
    }
    private native byte[] decryptFileToBytes(String path);
    private native int encryptFile(String path);
    
	public LSFileEncoderNative() {
	}

	@Override
	public void encrypt(String path) {
		if (isAvailable())
			encryptFile(path);
	}
	
	public boolean isAvailable(){		
		return libraryLoaded;
	}


	@Override
	public byte[] decrypt(String path) {
		return isAvailable() ? decryptFileToBytes(path) : null;
	}


}
