package com.quanevan.ymz.model.fileEncoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

public class ReversingFileEncoder implements FileCipher {

	/**
	 * Reverses each full 128-byte block within the first 2048 bytes. Example: read=300 gives
	 * blocks 0-127 and 128-255 reversed, last=44.
	 */
	private void reverseFirstBlocks(byte[] bytes, int read) {
		if (read >= 2048) {
			read = 2048;
		}

		int blockSize = 128;
		int blocks = read / blockSize;

		for (int i = 0; i < blocks; i++) {
			int blockStart = i * blockSize;
			int blockEnd = blockStart + blockSize - 1;
			reverseRange(bytes, blockStart, blockEnd);
		}
		
		// The leftover bytes after the full blocks are reversed as one range of their own, so every
		// byte is moved once and running this again restores the original. With read=300 that is
		// bytes 256..299.
		int last = read - blocks*blockSize;
		if (last > 1)
			reverseRange(bytes, blocks*blockSize, read - 1);
	}

	/**
	 * Swaps inward until the ends meet; an empty or one-byte range changes nothing.
	 */
	private void reverseRange(byte[] bytes, int blockStart, int blockEnd) {
		while(blockEnd > blockStart){
	        byte temp = bytes[blockEnd];	     
	        bytes[blockEnd] = bytes[blockStart];	
	        bytes[blockStart] = temp;
	        blockStart++;
	        blockEnd--;
		}
	}

	private void reverseLeading(byte[] bytes, int read) {
		reverseFirstBlocks(bytes, read);
	}
	

	@Override
	public void encrypt(String path) {
		RandomAccessFile file = null;
		try {
			file = new RandomAccessFile(path, "rw");
			byte[] bytes = new byte[2048];

			file.seek(0);
			int read = file.read(bytes);
			// Reversing is its own inverse, so decrypt reuses this same routine. An empty file
			// (read of -1) is left as it is.
			if (read > 0) {
				reverseLeading(bytes, read);
				file.seek(0);
				// Only the leading bytes are rewritten in place; the rest of the file is left
				// untouched.
				file.write(bytes, 0, read);
			}

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (file != null) {
				try {
					file.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	public byte[] decrypt(String path) {
		File file = new File(path);
		byte[] ret = null;
		if (file.length() < 0)
			return ret;
		
		FileInputStream stream = null;
		try {
			stream = new FileInputStream(file);
			// The whole file is loaded into memory; the length is cast to int.
			ret = new byte[(int) file.length()];

			// A single read call is taken as the number of bytes filled.
			int read = stream.read(ret);
			reverseLeading(ret, read);
		} catch (IOException e) {
			ret = null;
			e.printStackTrace();
		} finally {
			if (stream != null){
				try {
					stream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return ret;
	}
	
}
