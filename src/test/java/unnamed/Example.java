package unnamed;

import javax.microedition.rms.RecordStore;

import org.microemu.app.Common;
import org.microemu.util.MemoryRecordStoreManager;

/**
 * Does the calling program's part: serves the record store, saves the first argument as a
 * record, loads the bundled text, sends each further argument and reads the records back.
 */
public class Example {
    public static void main(String[] args) throws Exception {
        // The manager must be in place before openRecordStore; records kept in memory are lost
        // when the run ends.
        new Common(null).setRecordStoreManager(new MemoryRecordStoreManager());
        byte[] saved = args[0].getBytes("UTF-8");
        // args[0] is required; in this fresh store it becomes record 1.
        RecordStore.openRecordStore("Ninja_DataBase", true).addRecord(saved, 0, saved.length);
        
        vth1 part = vth1.vt();
        part.start();
        // Waits for the loading thread before index and data are read.
        part.join();
        System.out.println("index: " + part.index);
        System.out.println("data: " + part.data);
        for (int i = 1; i < args.length; i++) {
            part.sendEntries(args[i]);
        }
        System.out.println("entries: " + CacheStore.getInstance().entries);
        System.out.println("record 1: \"" + vth1.loadRecord(1) + "\"");
        System.out.println("record 2: \"" + vth1.loadRecord(2) + "\"");
    }
}
