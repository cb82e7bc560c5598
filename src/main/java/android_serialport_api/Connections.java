/*
 * Wraps a serial port's input stream and reads from it in three ways. read() polls every 100 ms
 * and returns whatever bytes have arrived, as a String. read(int) spins until a fixed number of
 * bytes is available. readCheck spins for up to about three seconds to see whether any data
 * arrives. initSerial must be called first, because read(int) and readCheck use inputStream
 * without a null check.
 */
package android_serialport_api;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class Connections {
	
	public InputStream inputStream = null;
	private SerialPort serialPort = null;
	final static int BUFFER_SIZE = 1024;
	private byte[] buffer8 = new byte[BUFFER_SIZE];
	// 实际的缓冲区的大小
	private int bufferLeft = 0;
	// 缓冲区的指针记
	private int bufferPointer = 0;
	// 当前读取的要组成数据帧信息的长度
	private int packSize = 0;
	public  static List<String> listStrData = new ArrayList<String>();
	boolean isCheck=false;
	//获取到串口的inputStream
	public void  initSerial(File device, int baudrate,int flags) throws SecurityException, IOException{
		// Closes the previous stream before opening a new port, so calling this again reopens the
		// port.
		if (inputStream != null) inputStream.close();
		serialPort= new SerialPort(device, baudrate, flags);
		// 得到SerialPort的InputStream
		inputStream=serialPort.getInputStream();
	
	}
	//读取数据，返回读取到的字符
	public String read() {
		while (true) {
			// 输入流未初始化
			if (inputStream == null) {
				return "inputStream is null";
			}
			try {
				if (bufferLeft == 0) {
					int len = inputStream.available();
					// Caps one read at 1024 bytes so it fits buffer8; any bytes beyond that stay
					// in the stream for the next call.
					if (len > BUFFER_SIZE) {
						len = BUFFER_SIZE;
					}
					// 读取buffer的大小
					if (len > 0) {
						bufferLeft = inputStream.read(buffer8,0,len);
						bufferPointer = 0;
					}else{
						Thread.sleep(100);
						continue;
					}
					// Decodes with the platform default charset; bufferLeft is cleared next, so
					// each call returns only this chunk.
					String str = new String(buffer8, 0, bufferLeft);
					bufferLeft = 0;
					return str;
				}
	        } catch (Exception e) {
	        	e.printStackTrace();
	            // Resets the buffer state and returns the text "read null" instead of throwing, so
	            // callers must check for that string.
	            bufferPointer = 0;
	            bufferLeft = 0;
	            packSize = 0;
	            return "read null";
	        }
	    }
	}
	public byte[] read(int len) {
		int sizeAvai =-1;
		byte[] data = null;
		while (true) {
			try {
				sizeAvai = inputStream.available();
				// Busy-waits with no sleep or timeout until len bytes are available.
				if (sizeAvai < len) {
					continue;
				} else {
					// 一次性读取
					data = new byte[len];
					inputStream.read(data);
					return data;
				}
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}
	}
	//将List<Byte>转换成byte[]数组
	public byte[] toArrayByte(List<Byte> byteData){
		byte[] data=new byte[byteData.size()];
		for(int i=0;i<byteData.size();i++){
			data[i]=byteData.get(i);
		}
		return data;
	}
	//十六进制格式的字符串转2个一组，解析成String
	public  static String change(String strData){
		String str="";
	    for(int i=0;i<strData.length();i++){
	    	
	    	if(i%2==0){
	    		// For example, "A1B2C" builds " A1 B2 C" and is trimmed to "A1 B2 C"; an odd
	    		// length leaves one character in the last group.
	    		str=str+" "+strData.substring(i,i+1);
	    	}else{
	    		str=str+strData.substring(i,i+1);	
	    	}
	    	
	    }
	    return str.trim();
	}
	//读连接检查
	public boolean readCheck(){
		long times=System.currentTimeMillis();
		int sizeAvai= -1;
		while(true){
			try {
				// On an IOException, sizeAvai keeps its previous value, so polling continues until
				// the 3000 ms limit.
				sizeAvai = inputStream.available();
			} catch (IOException e) {				e.printStackTrace();
			}
			if(sizeAvai>0){
				isCheck=true;
				break;
			}else if(System.currentTimeMillis()-times>3000){
				isCheck=false;
				break;
			}
		}
		return isCheck;
	}
}
