/*
 * Sets up a serial device with the external stty command, then opens it for reading. The stream is
 * created once in the constructor, and getInputStream returns it unchanged.
 */
package android_serialport_api;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class SerialPort {

	private InputStream inputStream;

	//用stty把串口设为raw、无回显和波特率，再打开串口
	public SerialPort(File device, int baudrate, int flags) throws SecurityException, IOException {
		Process stty = new ProcessBuilder("stty", "-F", device.getPath(), "raw", "-echo", String.valueOf(baudrate)).inheritIO().start();
		try {
			// A nonzero stty exit aborts before the device is opened, so the device is never read
			// with unknown line settings.
			if (stty.waitFor() != 0) {
				throw new IOException("stty refused " + device);
			}
		} catch (InterruptedException e) {
			throw new IOException(e);
		}
		inputStream = new FileInputStream(device);
	}

	public InputStream getInputStream() {
		return inputStream;
	}
}
