/*
 * Prints serial port data forever, with the port path and baud rate taken from the two
 * command-line arguments.
 */
import java.io.File;

import android_serialport_api.Connections;

//打开命令行给出的串口和波特率，有数据就两个一组打印
public class ReadPort {
	public static void main(String[] args) throws Exception {
		Connections connections = new Connections();
		connections.initSerial(new File(args[0]), Integer.parseInt(args[1]), 0);
		// There is no exit condition, so this loops until the process is killed.
		while (true) {
			if (connections.readCheck()) {
				System.out.println(Connections.change(connections.read()));
			} else {
				System.out.println("no data in 3 s");
			}
		}
	}
}
