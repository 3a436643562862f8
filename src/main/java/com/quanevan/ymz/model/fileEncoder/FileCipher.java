/*
 * Two path-based operations: encrypt a file, or decrypt one into bytes.
 */
package com.quanevan.ymz.model.fileEncoder;

public interface FileCipher {
	public void encrypt(String path);
	public byte[] decrypt(String path);
}
