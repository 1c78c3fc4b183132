/*
 * Loads a bundled UTF-8 text resource and files chosen lines from it into CacheStore, with one
 * shared instance from vt() that can also run the load as a thread. load() splits the text into
 * lines and fills two parallel structures. data gets one entry per line: the text inside the
 * brackets for lines that hold '[', the whole line otherwise. index gets the line numbers of the
 * bracketed lines. sendEntries() reloads and then copies the lines between the first two bracketed
 * lines. loadRecord() separately reads one record from a record store.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.rms.RecordStore;

import main.th;

public class vth1 extends Thread {
    private static vth1 instance;
    public static th handler;
    static boolean enabled = true;
    static Config helper = new Config();
    static boolean loaded = false;
    public int cursor = 0;
    public static byte mode = 0;
    public final String encoding = new String(new char[] { 'U', 'T', 'F', '-', '8' });
    public static long counterA = 0L;
    public static long counterB = 0L;
    public static long counterC = 0L;
    public static long counterD = 0L;
    public Vector data;
    /**
     * Line numbers of bracketed lines, stored as decimal strings; each one is also a valid
     * position in data.
     */
    public Vector index;
    public static String[] lines;
    public static byte state;
    
    public static vth1 vt() {
        if (instance == null) {
            instance = new vth1();
        }
        return instance;
    }
    
    public void sendEntries(final String message) {
        // Returns at once unless the message ends with the fixed suffix and the class is enabled.
        if (!message.endsWith(new String(new char[] { 'b', '\u1ea1', 'n', '.' }))
                || !enabled)
            return;
        index = null;
        data = null;
        load();
        
        // drop the trailing 20 characters of the message
        final String ref = message.substring(0, message.length() - 20);
        // Needs at least two bracketed lines in the resource, because elementAt(1) is read.
        final int start = Integer.parseInt((String) index.elementAt(0));
        final int end = Integer.parseInt((String) index.elementAt(1));
        
        for (int i = start; i < end - 1; i++) {
            if (i == 0)
                CacheStore
                        .getInstance()
                        .addEntry(ref,
                                new StringBuffer("[NTQ] ")
                                        .append(data.elementAt(1))
                                        .toString());
            else {
                CacheStore.getInstance().addEntry(ref, (String) data.elementAt(i + 1));
            }
        }
    }
    
    public void run() {
        try {
            load();
            Sleep(10);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    
    public void load() {
        index = new Vector();
        data = new Vector();
        lines = split(this.readResourceText(), "\r\n");
        for (int i = 0; i < lines.length; i++) {
            if (lines[i].indexOf("[") != -1) {
                index.addElement(new StringBuffer().append(i).toString());
                // Keeps the text between the first '[' and the first ']', so the ']' has to come
                // after the '['.
                data.addElement(lines[i].substring(lines[i].indexOf("[") + 1,
                        lines[i].indexOf("]")));
            } else {
                data.addElement(lines[i]);
            }
        }
    }
    
    public static String[] split(final String original, final String separator) {
        Vector nodes = new Vector();
        String parsed = original;
        
        // Appending a missing separator lets the loop capture the last piece. For example,
        // "a\r\nb" splits into ["a","b"], and an empty input gives [""].
        if (!parsed.endsWith(separator))
            parsed = parsed + separator;
        
        int start = 0;
        int index;
        
        while ((index = parsed.indexOf(separator, start)) != -1) {
            nodes.addElement(parsed.substring(start, index));
            // Skips the whole separator, so a multi-character separator is never split partway.
            start = index + separator.length();
        }
        // Create split string array
        String[] result = new String[nodes.size()];
        
        if (nodes.size() > 0) {
            nodes.copyInto(result);
        }
        
        nodes = null;
        return result;
    }
    
    public static void Sleep(final long i) {
        try {
            // An interrupt is swallowed and the method simply returns early.
            Thread.sleep(i);
        } catch (Exception ex) {
        }
    }
    
    /**
     * Reads the stream to its end. If the resource is missing, a
     * NullPointerException escapes because only IOException is caught.
     */
    public String readResourceText() {
        InputStream istrm = null;
        try {
            istrm = getClass()
                    .getResourceAsStream(
                            new String(new char[] { '/', 'x', '1', '/', 'v',
                                    't', 'h', '.', 't', 'x', 't' }));
            byte[] tmp = readAll(istrm);
            istrm.close();
            return new String(tmp, encoding);
        } catch (IOException ex) {
        }
        
        return null;
    }
    
    /**
     * Reads the same resource as readResourceText, but any exception, including a missing
     * resource, gives null.
     */
    public String readhd() {
        try {
            
            InputStream istrm = getClass()
                    .getResourceAsStream(
                            new String(new char[] { '/', 'x', '1', '/', 'v',
                                    't', 'h', '.', 't', 'x', 't' }));
            byte[] tmp = readAll(istrm);
            istrm.close();
            return new String(tmp, encoding);
        } catch (Exception ex) {
            return null;
        }
    }
    
    /**
     * Reads the stream to its end.
     */
    private static byte[] readAll(final InputStream istrm) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] tmp = new byte[1024];
        int count;
        // Copies the stream in chunks of up to 1024 bytes until read() returns -1.
        while ((count = istrm.read(tmp)) != -1)
            bytes.write(tmp, 0, count);
        return bytes.toByteArray();
    }
    
    public static String loadRecord(int recordId) {
        byte[] v = null;
        String s = "";
        RecordStore r = null;
        try {
            // Opens the store, creating it if it does not exist. Any failure leaves the result as
            // the empty string.
            r = RecordStore.openRecordStore("Ninja_DataBase", true);
            v = r.getRecord(recordId);
            s = new String(v, "UTF-8");
        } catch (Exception e) {
        } finally {
            try {
                // Closes the store in finally so it is released on both the success path and the
                // failure path.
                if (r != null)
                    r.closeRecordStore();
            } catch (Exception e) {
            }
        }
        
        return s;
    }
}
