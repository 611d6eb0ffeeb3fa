/*
 * Loads images, UTF-8 text resources and two-byte big-endian values from the classpath. Text flows
 * readText, then loadStringArrayOne splitting on newlines, then loadStringArrayTwo splitting each
 * line on |. Load failures give null or an empty string rather than throwing; the stream readers
 * pass IOException on.
 */
package king86;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Image;

/** 资源读取: 图片, 文本 (.t, UTF-8 一行一条, 二级文本以 | 分页), 地图数据 */
public final class DAET {

	public static Image LoadImage(String path) {
		try {
			return Image.createImage(path);
		} catch (Exception e) {
			return null;
		}
	}

	public static String[] loadStringArrayOne(String path) {
		String text = readText(path);
		// Removes just one trailing newline; a \r or a second newline before it stays in the text.
		if (text.endsWith("\n")) {
			text = text.substring(0, text.length() - 1);
		}
		return TextUtil.splitString(text, "\n");
	}

	public static String[][] loadStringArrayTwo(String path) {
		String[] lines = loadStringArrayOne(path);
		String[][] result = new String[lines.length][];
		for (int i = 0; i < lines.length; i++) {
			result[i] = TextUtil.splitString(lines[i], "|");
		}
		return result;
	}

	private static String readText(String path) {
		try {
			InputStream in = DAET.class.getResourceAsStream(path);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			int b;
			while ((b = in.read()) != -1) {
				out.write(b);
			}
			in.close();
			return new String(out.toByteArray(), "UTF-8");
		} catch (Exception e) {
			System.out.println("Text_err " + path);
			return "";
		}
	}

	/** 两字节大端数值 */
	public static int READ_BASED_DATE(InputStream in) throws IOException {
		// Java evaluates the left read first, so bytes 0x01 then 0x02 give 258.
		return (in.read() << 8) | in.read();
	}

	/** 读满 buf[off..off+len), 返回读到的字节数 */
	public static int READ_DETAIL_DATE(InputStream in, byte[] buf, int off, int len) throws IOException {
		int read = 0;
		while (read < len) {
			int n = in.read(buf, off + read, len - read);
			// Stops early at end of stream, so the return value can be less than len.
			if (n < 0) {
				break;
			}
			read += n;
		}
		return read;
	}
}
