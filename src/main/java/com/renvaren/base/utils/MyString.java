/*
 * Static string helpers: joining arrays, several splitters that differ in how they treat leading,
 * trailing and repeated separators, substring counters, emptiness checks (some also treating the
 * text "null" as empty), hex digests through MessageDigest, HTML entity escaping, and whole-file
 * text read, write and recursive delete. No state is shared, so methods can be called in any
 * order. Errors are mostly absorbed and reported through sentinel results such as null, "", -1,
 * false or {""}. IntAndString2/3 count separator runs with the same adjacency loop that
 * SplitByStringBuilder and SplitByStringBuffer use to size their arrays.
 */
package com.renvaren.base.utils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.security.MessageDigest;
import java.util.ArrayList;

public class MyString {

	/**
	 * 用分隔符拼接数组
	 * 
	 * @param array
	 *            原来的数组
	 * @param prefix
	 *            分隔符
	 * @return
	 */
	public static String getString(String[] array, String prefix) {
		if (array == null)
			return null;
		if (prefix == null)
			prefix = "";

		StringBuilder temp = new StringBuilder();
		// Every element, including the first, gets the prefix in front, and a null element is
		// appended as "null"; {"a","b"} with "," builds ",a,b".
		for (String string : array)
			temp.append(prefix + string);

		// Removing one prefix length turns ",a,b" into "a,b"; for an empty array the builder is
		// empty and delete clamps the end to the length, giving "".
		temp.delete(0, prefix.length());// 去掉开头的分隔符
		return temp.toString();
	}

	/**
	 * 以StringBuilder按指定字符串切割，忽略首尾及连续的分隔符
	 * 
	 * @param str
	 * @param separator
	 * @return
	 */
	public static String[] SplitByStringBuilder(String str, String separator) {
		// Unlike SplitByStringBuffer, empty or null input yields null here rather than {""}.
		if (str == null || separator == null || str.equals("") || separator.equals(""))
			return null;

		int separatorLength = separator.length();
		// Starts so that lastSeparatorIndex + separatorLength is -1, which never equals a found index, so the first match
		// always adds a segment.
		int lastSeparatorIndex = -1 - separatorLength;
		int length = str.length();
		int i = 0, count = 1;
		while (true) {
			int j = str.indexOf(separator, i);
			if (j != -1) {
				// A match counts as a new segment only if it does not start right where the
				// previous match ended; for "a,,b" with "," the matches at 1 and 2 give count 2,
				// not 3.
				if (lastSeparatorIndex + separatorLength != j)
					count++;
				lastSeparatorIndex = j;
				// Advancing by one instead of separatorLength lets overlapping matches be seen, so the
				// adjacency test can join runs.
				i = j + 1;
			} else
				break;
		}

		StringBuilder temp = new StringBuilder(str);
		// A separator at the very start separates nothing, so it is stripped and one segment is
		// taken off the count.
		if (temp.indexOf(separator) == 0) {
			temp.delete(0, separatorLength);
			temp.trimToSize();
			length = temp.length();
			count--;
		}
		// The same for a separator ending the string; length is refreshed after each strip because
		// the trailing test uses it.
		if (temp.lastIndexOf(separator) != -1 && temp.lastIndexOf(separator) + separatorLength == length) {
			temp.delete(length - separatorLength, length);
			temp.trimToSize();
			length = temp.length();
			count--;
		}

		String[] array = new String[count];
		int piece = 0;
		while (true) {
			int a = temp.indexOf(separator);
			if (a != -1) {
				// a == 0 means this separator directly follows the previous one, so no empty piece
				// is stored; "a,,b" leaves ",b" after the first cut, and the next cut stores
				// nothing.
				if (a != 0) {
					array[piece++] = temp.substring(0, a);
				}
				temp.delete(0, a + separatorLength);
				temp.trimToSize();
			} else
				break;
		}
		// Whatever remains after the last separator fills the final slot, but only if a slot is
		// still free.
		if (piece != array.length) {
			array[piece] = temp.toString();
		}
		return array;
	}

	/**
	 * 截取字符串，超出长度时以...结尾
	 * 
	 * @param s
	 * @param count
	 * @return
	 */
	public static String getSubString(String s, int count) {
		if (s == null) {
			return "";
		} else {
			// A negative limit is used by its absolute value, so ("abcdef", -3) gives "abc...".
			int count2 = Math.abs(count);
			if (s.length() <= count2)
				return s;
			return s.substring(0, count2) + "...";
		}
	}

	public static boolean isEmptyNoNull(String str) {
		// equalsIgnoreCase also treats "NULL" or "Null" as empty.
		if (str == null || str.length() == 0 || str.equalsIgnoreCase("null")) {
			return true;
		}
		return false;
	}

	public static boolean isEmptyOrNoNull(String... str) {
		if (str == null || str.length == 0) {
			return true;
		}
		boolean or = false;
		for (String s : str) {
			// The non-short-circuit | checks every element; the result is true if any one is
			// empty, and a null or zero-length argument array counts as empty.
			or = or | isEmptyNoNull(s);
		}
		return or;
	}

	public static boolean isEmptyAndNoNull(String... str) {
		if (str == null || str.length == 0) {
			return true;
		}
		boolean and = true;
		for (String s : str) {
			// True only when every element is empty under isEmptyNoNull.
			and = and & isEmptyNoNull(s);
		}
		return and;
	}

	public static boolean isEmpty(String str) {
		if (str == null || str.length() == 0) {
			return true;
		}
		return false;
	}

	public static boolean isEmptyOr(String... str) {
		if (str == null || str.length == 0) {
			return true;
		}
		boolean or = false;
		for (String s : str) {
			// Same as isEmptyOrNoNull, but only null and "" count as empty.
			or = or | isEmpty(s);
		}
		return or;
	}

	public static boolean isEmptyAnd(String... str) {
		if (str == null || str.length == 0) {
			return true;
		}
		boolean and = true;
		for (String s : str) {
			and = and & isEmpty(s);
		}
		return and;
	}

	/**
	 * 返回输入流按指定算法摘要后的十六进制结果(返回: 空字符串表示报错)
	 * 
	 * @param inputStream
	 * @param mode
	 * @return
	 */
	public static String Encode(InputStream inputStream, String mode) {
		String resultString = "";
		try {
			// An unknown algorithm name throws here, is caught below and yields "".
			MessageDigest md = MessageDigest.getInstance(mode);
			byte[] buffer = new byte[8192];
			int length;
			// The stream is read to its end but not closed; MD5Encode(File) closes its own stream.
			while ((length = inputStream.read(buffer)) != -1) {
				md.update(buffer, 0, length);
			}
			byte[] b = md.digest();
			StringBuffer sb = new StringBuffer();
			for (int offset = 0; offset < b.length; offset++) {
				// Java bytes are signed, so -1 is lifted to 255 and printed "ff", while 10 is
				// padded to "0a"; the result is two hex digits per digest byte, 32 for MD5.
				int i = b[offset];
				if (i < 0)
					i += 256;
				if (i < 16)
					sb.append("0");
				sb.append(Integer.toHexString(i));
			}
			resultString = sb.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultString;
	}

	public static String MD5Encode(File file) {
		String resultString = "";
		try {
			// A missing or unreadable file throws here and the method returns "".
			FileInputStream in = new FileInputStream(file);
			try {
				resultString = Encode(in, "MD5");
			} finally {
				in.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultString;
	}

	/**
	 * 返回字符串所对应的MD5加密后的结果(返回: 空字符串表示报错)
	 * 
	 * @param str
	 * @return
	 */
	public static String MD5Encode(String str) {
		return Encode(str, "MD5");
	}

	/**
	 * 返回字符串所对应加密后的结果(返回: 空字符串表示报错)
	 * 
	 * @param str
	 * @param mode
	 * @return
	 */
	private static String Encode(String str, String mode) {
		String resultString = "";
		try {
			MessageDigest md = MessageDigest.getInstance(mode);
			// getBytes() uses the platform default charset, so the digest of non-ASCII text
			// depends on it.
			byte[] b = md.digest(str.getBytes());
			StringBuffer sb = new StringBuffer();
			for (int offset = 0; offset < b.length; offset++) {
				int i = b[offset];
				if (i < 0)
					i += 256;
				if (i < 16)
					sb.append("0");
				sb.append(Integer.toHexString(i));
			}
			resultString = sb.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultString;
	}

	/**
	 * 将按iso-8859-1解码的字符串重新按utf-8解码，失败时返回原字符串
	 * 
	 * @param str
	 * @return
	 */
	public static String decodeHttp(String str) {
		try {
			// Each ISO-8859-1 char maps back to exactly one byte, and those bytes are decoded
			// again as UTF-8; a null str throws inside the try and null is returned.
			return new String(str.getBytes("iso-8859-1"), "utf-8");
		} catch (Exception e) {
			return str;
		}
	}

	public static String replaceAll_sqlToHtml(String input) {
		if (!isEmpty(input)) {
			// "&" is escaped first so the ampersands added by the later entities are not escaped
			// again; "<" becomes "&lt;", not "&amp;lt;".
			return input.replaceAll("&", "&amp;").replaceAll("<", "&lt;")
					.replaceAll(">", "&gt;").replaceAll("\"", "&quot;");
		} else
			return "";
	}

	public static String replaceAll_HtmlToSql(String input) {
		if (!isEmpty(input)) {
			// "&amp;" is decoded last, so "&amp;lt;" becomes "&lt;" and not "<".
			return input.replaceAll("&quot;", "\"").replaceAll("&lt;", "<")
					.replaceAll("&gt;", ">").replaceAll("&amp;", "&");
		} else
			return "";
	}

	/**
	 * 把换行符替换成空格
	 * 
	 * @param input
	 * @return
	 */
	public static String replaceAllWrapToSpace(String input) {
		if (!isEmpty(input)) {
			// "\r\n" is replaced first so the pair yields one space; a lone "\r" is dropped while
			// a lone "\n" becomes a space, so "a\r\nb\rc\nd" gives "a bc d".
			return input.replaceAll("\r\n", " ").replaceAll("\r", "")
					.replaceAll("\n", " ");
		} else
			return "";
	}

	/**
	 * 把指定字符串替换成空格
	 * 
	 * @param input
	 * @param value
	 * @return
	 */
	public static String replaceAllToSpace(String input, String value) {
		if (!isEmpty(input) && !isEmpty(value)) {
			// value is a regular expression, not literal text; "." would replace every character.
			// If either argument is empty the result is "", not input.
			return input.replaceAll(value, " ");
		} else
			return "";
	}

	public static boolean saveFile(String text, String path) {
		try {
			File file = new File(path);
			File parent = file.getParentFile();
			// Parent folders are created first; whether mkdirs succeeds is not checked, so a
			// failure surfaces as an exception when the stream is opened.
			if (parent != null)
				parent.mkdirs();

			FileOutputStream out = new FileOutputStream(file);
			// With no charset given, the writer encodes with the platform default.
			OutputStreamWriter writer = new OutputStreamWriter(out);
			BufferedWriter out2 = new BufferedWriter(writer);
			try {
				out2.write(text);
				out2.flush();
			} finally {
				// Closing the outermost writer closes the whole chain; any exception, including
				// one from a null text, returns false, possibly after the file was already created
				// or truncated.
				out2.close();
			}
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	public static String readFile(String path) {
		try {
			File file = new File(path);

			FileInputStream out = new FileInputStream(file);
			InputStreamReader writer = new InputStreamReader(out);
			BufferedReader out2 = new BufferedReader(writer);
			StringBuilder sb = new StringBuilder();
			String text = "";
			try {
				// readLine strips "\r\n", "\r" or "\n", and "\n" is added back, so line endings
				// come out as "\n".
				while ((text = out2.readLine()) != null)
					sb.append(text + "\n");
			} finally {
				out2.close();
			}
			// Drops the "\n" added after the last line, so "a\r\nb\n" reads as "a\nb"; for an
			// empty file the index is -1, the throw is caught, and "" is returned, the same as for
			// a failure.
			sb.deleteCharAt(sb.length() - 1);
			return sb.toString();
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * 删除文件夹及其它所有子文件或文件夹
	 * 
	 * @param path
	 * @return 是否删除成功
	 */
	public static final boolean DeleteFile(File path) {
		boolean b = false;
		// A path that does not exist counts as already deleted.
		if (!path.exists())
			return true;
		if (path.isFile())
			b = path.delete();
		else if (path.isDirectory()) {
			File[] tmp = path.listFiles();
			// listFiles returns null on an I/O error; then the folder itself is deleted directly.
			if (tmp == null || tmp.length == 0) {
				b = path.delete();
			} else {
				boolean b2 = true;
				for (File f : tmp) {
					// Stops at the first child that cannot be deleted and returns false, leaving
					// the remaining children in place.
					if (!(b2 = DeleteFile(f))) {
						return false;
					}
				}
				b = b2 && path.delete();
			}
		} else
			System.err
					.println("MSDY.Java.io.File.DeleteFile() in else is err and 'return false'!");
		return b;
	}

	/**
	 * 统计target在str中出现的次数（允许重叠），参数为空时返回-1
	 * 
	 * @param str
	 * @param target
	 * @return
	 */
	public static int IntAndString(String str, String target) {
		if (str == null || target == null || str.equals("")
				|| target.equals("")) {
			return -1;
		}

		int fromIndex = 0;
		int i = 0;
		while (true) {
			fromIndex = str.indexOf(target, fromIndex);
			if (fromIndex != -1) {
				// Moving on by one character counts overlapping matches; "aaa" with "aa" gives 2.
				fromIndex++;
				i++;
			} else
				break;
		}
		return i;
	}

	/**
	 * 统计target在str中出现的次数，紧挨着连续出现的只算一次，参数为空时返回-1
	 * 
	 * @param str
	 * @param target
	 * @return
	 */
	public static int IntAndString2(String str, String target) {
		if (str == null || target == null || str.equals("")
				|| target.equals("")) {
			return -1;
		}
		int targetCount = target.length();
		int fromIndex = 0, i = 0, targetOldIndex = -1 - targetCount;
		while (true) {
			fromIndex = str.indexOf(target, fromIndex);
			if (fromIndex != -1) {
				// Adjacent matches form one run and are counted once; "a,,b,c" with "," has
				// matches at 1, 2 and 4 and gives 2.
				if (targetOldIndex + targetCount != fromIndex)
					i++;// 计数
				targetOldIndex = fromIndex;
				fromIndex++;
			} else
				break;
		}
		return i;
	}

	/**
	 * 计算以target切割str后的段数（连续的target只算一次）
	 * 如果整个str最头和最尾都为此target字符串的话减2；如果头尾其中有一个如此的话则减1；参数为空时返回-1
	 * 
	 * @param str
	 * @param target
	 * @return
	 */
	public static int IntAndString3(String str, String target) {
		if (str == null || target == null || str.equals("")
				|| target.equals("")) {
			return -1;
		}
		int fromIndex = 0;
		// Counting starts at one segment; ",a,,b," with "," finds runs at 0, 2 and 5 for 4, then
		// the leading and trailing separator each take one off, giving 2.
		int i = 1;
		int length = str.length();
		int targetl = target.length();
		int targetoi = -1 - targetl;
		while (true) {
			fromIndex = str.indexOf(target, fromIndex);
			if (fromIndex != -1) {
				if (targetoi + targetl != fromIndex)
					i++;// 计数
				targetoi = fromIndex;
				fromIndex++;
			} else
				break;
		}
		if (str.indexOf(target) == 0)
			i--;
		if (str.lastIndexOf(target) != -1 && str.lastIndexOf(target) + targetl == length)
			i--;
		return i;
	}

	/**
	 * 按指定字符串切割，保留空段
	 * 
	 * @param str
	 * @param separator
	 * @return
	 */
	public static String[] SplitByString(String str, String separator) {
		if (str == null || separator == null || str.equals("") || separator.equals(""))
			return null;

		int separatorLength = separator.length();
		int j = 0, i = 0;
		int count = 0;
		while (true) {
			j = str.indexOf(separator, i);
			if (j != -1) {
				// Searching resumes after the whole separator, so matches here do not overlap.
				i = j + separatorLength;
				count++;
			} else
				break;
		}
		// i is one past the end of the last match, so i - separatorLength + 1 is one past its start. When the
		// last separator ends the string with a one-character separator, no trailing empty piece is
		// allocated.
		int size = i - separatorLength + 1 < str.length() ? count + 1 : count;
		String[] array = new String[size];
		int piece = 0, part = 0;
		i = 0;
		while (true) {
			j = str.indexOf(separator, i);
			if (j == -1)
				break;
			// Empty pieces are kept, so "a,,b" gives {"a","","b"} and ",a" gives {"","a"}.
			array[piece++] = str.substring(part, j);
			part = j + separatorLength;
			i = j + separatorLength;
		}
		if (piece != array.length) {
			// With a multi-character separator at the end this stores an empty piece, as in "a::"
			// split by "::" giving {"a",""}.
			array[piece] = str.substring(part);
		}
		return array;
	}

	/**
	 * 以StringBuffer按指定字符串切割，忽略首尾及连续的分隔符。参数为空时返回{""}
	 * 
	 * @param str
	 * @param separator
	 *            以string切割
	 * @return
	 */
	public static String[] SplitByStringBuffer(String str, String separator) {
		// Empty or null input gives a one-element array holding "" rather than null.
		if (str == null || separator == null || str.equals("") || separator.equals(""))
			return new String[] { "" };

		int separatorLength = separator.length();
		int length = str.length();
		int j = 0, i = 0;
		// Starts at -1 - separatorLength so the first match is never taken as adjacent to a previous one.
		int lastSeparatorIndex = -1 - separatorLength;// 上一次找到分隔符的位置
		int piece = 1;
		while (true) {
			j = str.indexOf(separator, i);
			if (j != -1) {
				if (lastSeparatorIndex + separatorLength != j)
					piece++;
				lastSeparatorIndex = j;
				i = j + 1;// 从下一个位置继续查找(防止同一个位置)
			} else
				break;
		}

		StringBuffer temp = new StringBuffer(str);
		// Leading and trailing separators are stripped and the count adjusted exactly as in
		// SplitByStringBuilder.
		if (temp.indexOf(separator) == 0) {
			temp.delete(0, separatorLength);
			temp.trimToSize();
			length = temp.length();
			piece--;
		}
		if (temp.lastIndexOf(separator) != -1 && temp.lastIndexOf(separator) + separatorLength == length) {
			temp.delete(length - separatorLength, length);
			temp.trimToSize();
			length = temp.length();
			piece--;
		}

		// piece is reused: it was the segment count, and from here it is the write index.
		String[] array = new String[piece];
		piece = 0;
		while (true) {
			int a = temp.indexOf(separator);
			if (a != -1) {
				if (a != 0) {
					array[piece++] = temp.substring(0, a);
				}
				temp.delete(0, a + separatorLength);
				temp.trimToSize();
			} else
				break;
		}
		if (piece != array.length) {
			array[piece] = temp.toString();
		}
		return array;
	}

	/**
	 * 按固定长度切割字符串
	 * 
	 * @param text
	 * @param count
	 * @return
	 */
	public static String[] SplitByCount(String text, int count) {
		if (isEmpty(text)) {
			return null;
		}
		if (count < 1) {
			// A count below 1 is raised to 1, so each character becomes its own piece.
			count = 1;
		}
		int textLength = text.length();
		// This is a ceiling division: ten characters with count 3 give 3 + 1 = 4 pieces, "abc",
		// "def", "ghi", "j".
		int length = textLength / count + (textLength % count == 0 ? 0 : 1);
		String[] result = new String[length];

		for (int i = 0; i < result.length - 1; i++) {
			result[i] = text.substring(i * count, (i + 1) * count);
		}
		// The last piece takes whatever is left, which may be shorter than count.
		result[length - 1] = text.substring((length - 1) * count);
		return result;
	}

	/**
	 * 拼接text
	 * 
	 * @param text
	 * @param mark
	 * @return
	 */
	public static String concatArray(String[] text, String mark) {
		// Unlike getString, an empty array yields null here rather than "".
		if (text == null || text.length == 0)
			return null;

		StringBuilder array = new StringBuilder();

		for (int i = 0; i < text.length; i++) {
			array.append(text[i]);
			// The mark goes only between elements; a null or empty mark concatenates directly, and
			// null elements are appended as "null".
			if (!MyString.isEmpty(mark) && i != text.length - 1)
				array.append(mark);
		}

		return array.toString();
	}

	/**
	 * 按指定字符串切割，忽略空段；未找到分隔符时返回原字符串。<br>
	 * 参数为空时返回{""}。
	 * 
	 * @param str
	 * @param separator
	 *            以string切割
	 * 
	 * @return 以String[]返回切割的结果。
	 */
	public static String[] SplitByList(String str, String separator) {
		if (str == null || separator == null || str.equals("") || separator.equals(""))
			return new String[] { "" };

		ArrayList<String> arrays = new ArrayList<String>();
		int separatorLength = separator.length();
		int i = -1;
		while (true) {
			i++;
			// After the increment i is just past the previous separator, so when the search fails
			// i already points at the tail; "a,,b" gives {"a","b"} and ",a," gives {"a"}.
			int tempi = str.indexOf(separator, i);
			if (tempi > -1) {// 发现分隔符存在
				if (tempi > i)
					// 分隔符之间有内容才切割
					arrays.add(str.substring(i, tempi));
				i = tempi + separatorLength - 1;// 下次循环会先加1，所以-1.
			} else
				break;
		}
		// Whatever follows the last separator is the final piece; with no separator at all, that
		// is the whole string.
		if (i < str.length())
			arrays.add(str.substring(i));
		return arrays.toArray(new String[arrays.size()]);
	}

	/**
	 * 按指定字符串切割，只保留去掉空格后非空的段。<br>
	 * 参数为空时返回{""}。
	 * 
	 * @param str
	 * @param concern
	 *            以string切割
	 * @return
	 */
	public static String[] splitQQ(String str, String concern) {
		if (str == null || concern == null || str.equals("")
				|| concern.equals(""))
			return new String[] { "" };

		ArrayList<String> arrays = new ArrayList<String>();
		final int concernCount = concern.length();
		int i = -1;
		while (true) {
			i++;
			final int tempi = str.indexOf(concern, i);
			if (tempi > -1) {// 发现concern字串存在
				if (tempi > i) {
					// 分隔符之间有内容才切割，只含空格的段去除
					String tString = str.substring(i, tempi);
					// Only the space character is removed for the test, and kept pieces are not
					// trimmed; "a | |b" with "|" gives {"a ","b"}.
					if (!tString.replaceAll(" ", "").equals(""))
						arrays.add(tString);
				}
				i = tempi + concernCount - 1;// 下次循环会先加1，所以-1.
			} else// 已经没有分隔符，切割结束
				break;
		}
		// The tail after the last separator passes the same space-only test before it is kept.
		if (i < str.length() && !str.substring(i).replaceAll(" ", "").equals(""))
			arrays.add(str.substring(i));
		return arrays.toArray(new String[arrays.size()]);
	}
}
