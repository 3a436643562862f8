/*
 * Static facade that picks one cipher when the class loads, the native one if its library loaded
 * and ReversingFileEncoder otherwise, and sends every call to it.
 */
package com.quanevan.ymz.model.fileEncoder;

public class FileEncoder {
	static FileCipher encoder = null;
	static {
		LSFileEncoderNative lsfen = new LSFileEncoderNative();
		if (lsfen.isAvailable())
			encoder = lsfen;
		else
			encoder = new ReversingFileEncoder();
	}
	
	public static void encrypt(String path){
		encoder.encrypt(path);
	}
	
	public static byte[] decrypt(String path){
		return encoder.decrypt(path);
	}

}
