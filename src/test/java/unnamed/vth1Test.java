/*
 * Tests vth1 against shared static state, the CacheStore singleton and vth1.enabled, which the
 * @Before method resets so each test starts with an empty cache and sending on.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import javax.microedition.rms.RecordStore;

import org.junit.Before;
import org.junit.Test;
import org.microemu.app.Common;
import org.microemu.util.MemoryRecordStoreManager;

public class vth1Test {
    @Before
    public void clearCache() {
        // Without clearing, entries left by an earlier test would break the size and isEmpty
        // checks.
        CacheStore.getInstance().entries.clear();
        vth1.enabled = true;
    }
    
    @Test
    public void startLoadsTheBundledText() throws Exception {
        vth1 part = vth1.vt();
        // Clearing both lists first means the assertions pass only if start's thread fills them
        // again, and join waits for that thread.
        part.index = null;
        part.data = null;
        part.start();
        part.join();
        assertEquals(Arrays.asList(new String[] { "0", "4" }), part.index);
        assertEquals(Arrays.asList(new String[] { "Lời chào", "Xin chào, rất vui được gặp bạn.",
                "Hôm nay trời đẹp quá.", "Hẹn gặp lại nhé!", "Hết", "Dòng cuối." }), part.data);
        // Consecutive separators give an empty middle piece, so three parts.
        assertArrayEquals(new String[] { "a", "", "b" }, vth1.split("a\r\n\r\nb", "\r\n"));
    }
    
    @Test
    public void sendEntriesStoresTheLinesBetweenTheFirstTwoBrackets() {
        vth1.vt().sendEntries("Lan đã mời bạn kết bạn.");
        assertEquals(1, CacheStore.getInstance().entries.size());
        assertEquals(Arrays.asList(new String[] { "[NTQ] Xin chào, rất vui được gặp bạn.",
                "Hôm nay trời đẹp quá.", "Hẹn gặp lại nhé!" }),
                CacheStore.getInstance().entries.get("Lan"));
    }
    
    @Test
    public void sendEntriesIgnoresOtherMessagesAndWhenDisabled() {
        // A message in another form adds nothing, and with enabled false neither does the matching
        // form.
        vth1.vt().sendEntries("Lan: chào bạn");
        vth1.enabled = false;
        vth1.vt().sendEntries("Lan đã mời bạn kết bạn.");
        assertTrue(CacheStore.getInstance().entries.isEmpty());
    }
    
    @Test
    public void loadRecordReadsTheSavedText() throws Exception {
        // A memory-backed manager lets RecordStore run outside a device; the next id has no
        // record, so loadRecord returns "".
        new Common(null).setRecordStoreManager(new MemoryRecordStoreManager());
        byte[] saved = "Đã lưu".getBytes("UTF-8");
        int id = RecordStore.openRecordStore("Ninja_DataBase", true).addRecord(saved, 0,
                saved.length);
        assertEquals("Đã lưu", vth1.loadRecord(id));
        assertEquals("", vth1.loadRecord(id + 1));
    }
}
