package cn.brisarex.local;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Keeps serialized objects as files in a folder named after the instance under the app's files dir.
 */
public class FilePersistenceUtils {
    private final File dir;

    private FilePersistenceUtils(File dir) {
        this.dir = dir;
    }

    public static FilePersistenceUtils getInstance(Context context, String name) {
        return new FilePersistenceUtils(new File(context.getFilesDir(), name));
    }

    /** Writes obj with Java serialization; returns false when it could not be written. */
    public boolean write(String fileName, Object obj) {
        dir.mkdirs();
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(dir, fileName)))) {
            out.writeObject(obj);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /** The stored object, or null when the file is absent or unreadable. */
    public Object readObj(String fileName) {
        File f = new File(dir, fileName);
        if (!f.isFile()) return null;
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(f))) {
            return in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public boolean delFile(String fileName) {
        return new File(dir, fileName).delete();
    }
}
