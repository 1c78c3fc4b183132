package unnamed;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Keeps the entries sent for each ref, in the order they were added.
 */
public class CacheStore {
    private static CacheStore instance;
    /**
     * Maps each ref to a Vector of its entries; tests clear it directly between runs.
     */
    public Hashtable entries = new Hashtable();
    
    /**
     * Created on the first call; every later call returns the same object.
     */
    public static CacheStore getInstance() {
        if (instance == null) {
            instance = new CacheStore();
        }
        return instance;
    }
    
    public void addEntry(final String ref, final String entry) {
        // A first-time ref gets its list here, so addEntry never maps a ref to an empty list.
        Vector list = (Vector) entries.get(ref);
        if (list == null) {
            list = new Vector();
            entries.put(ref, list);
        }
        list.addElement(entry);
    }
}
