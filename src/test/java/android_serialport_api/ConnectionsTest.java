/*
 * Tests Connections end to end over a socat pseudo-terminal pair that stands in for a serial link,
 * and also checks hex grouping, byte list conversion and error results for an unset or missing
 * port.
 */
package android_serialport_api;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;

public class ConnectionsTest {

	//socat造一对相连的伪终端：Connections读ttyB，测试往ttyA写
	@Test(timeout = 20000)
	public void readsWhatThePortReceives() throws Exception {
		File dir = Files.createTempDirectory("pty").toFile();
		File ttyA = new File(dir, "ttyA"), ttyB = new File(dir, "ttyB");
		Process socat = new ProcessBuilder("socat", "pty,raw,echo=0,link=" + ttyA, "pty,raw,echo=0,link=" + ttyB).start();
		try {
			// socat creates the link names asynchronously, so poll until both exist; the 20 s
			// timeout bounds a socat that never starts.
			while (!ttyA.exists() || !ttyB.exists()) {
				Thread.sleep(50);
			}
			Connections connections = new Connections();
			connections.initSerial(ttyB, 9600, 0);
			// Nothing has been written yet, so readCheck must report no data.
			assertFalse(connections.readCheck());
			try (FileOutputStream other = new FileOutputStream(ttyA)) {
				other.write("A1B2".getBytes());
				assertTrue(connections.readCheck());
				assertEquals("A1B2", connections.read());
				other.write("C3".getBytes());
				assertEquals("C3", connections.read());
				other.write("xyz".getBytes());
				assertArrayEquals("xyz".getBytes(), connections.read(3));
			}
		} finally {
			socat.destroy();
		}
	}

	@Test
	public void groupsHexAndConvertsBytes() {
		// Pairs are grouped, so A1B2C becomes A1 B2 C, and the odd trailing character stays alone.
		assertEquals("A1 B2 C", Connections.change("A1B2C"));
		assertArrayEquals(new byte[] {1, 2}, new Connections().toArrayByte(Arrays.asList((byte) 1, (byte) 2)));
	}

	@Test(timeout = 5000)
	public void reportsMistakes() {
		// Before initSerial, read() returns an error text, but read(int) returns null.
		assertEquals("inputStream is null", new Connections().read());
		assertNull(new Connections().read(3));
		try {
			new Connections().initSerial(new File("/no/such/tty"), 9600, 0);
			fail();
		} catch (IOException e) {
		}
	}
}
