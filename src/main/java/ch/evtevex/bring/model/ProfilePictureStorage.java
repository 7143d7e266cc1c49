/*
 * Loads, saves and deletes profile bitmaps in app-private storage, always under the passed name
 * plus the fixed "_avatar.jpg" suffix, so callers pass only the base name to every method. Loading
 * falls back to a bundled placeholder drawable when the file is missing.
 */
package ch.evtevex.bring.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import ch.evtevex.bring.R;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

import org.apache.commons.io.IOUtils;

public class ProfilePictureStorage {

    private static final String TAG = ProfilePictureStorage.class.getSimpleName();
    /**
     * Shared by every method; bulk deletion also uses it to recognise avatar files among all
     * private files.
     */
    private final static String FILE_POSTFIX = "_avatar.jpg";

    private Context context;

    public ProfilePictureStorage(Context context) {
        this.context = context;
    }

    public Bitmap loadBitMapFromStorage(String avatarFileName) {
        FileInputStream fis = null;
        try {
            // Only FileNotFoundException reaches the placeholder path below; once the file opens,
            // whatever decodeStream returns is handed back, including null for data it cannot
            // decode.
            fis = context.openFileInput(avatarFileName + FILE_POSTFIX);
            return BitmapFactory.decodeStream(fis);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            // Runs on both paths and accepts the null stream left behind when opening failed.
            IOUtils.closeQuietly(fis);
        }

        // avatar not in local storage -> use the placeholder avatar as fallback
        Log.w(TAG, "using default image");
        return BitmapFactory.decodeResource(context.getResources(), R.drawable.profilepicturedummy);
    }

    public void saveBitMapToStorage(String avatarFileName, Bitmap bmp) {

        // A null name or bitmap makes the call do nothing, without an error.
        if (avatarFileName != null && bmp != null) {
        	FileOutputStream fos = null;
        	
            try {
                // MODE_PRIVATE replaces any existing file of the same name, so saving again
                // overwrites the old avatar.
                fos = context.openFileOutput(avatarFileName + FILE_POSTFIX, Context.MODE_PRIVATE);
                // JPEG at quality 100, matching the .jpg suffix used when reading back.
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } finally {
            	IOUtils.closeQuietly(fos);
            }

            
        }
    }

    public void deleteAllProfilePictures() {

        String[] fileNames = context.fileList();

        for (String file : fileNames) {
            if (file.endsWith(FILE_POSTFIX)) {
                // deleteBitMap appends the postfix itself
                deleteBitMap(file.substring(0, file.length() - FILE_POSTFIX.length()));
            }
        }
    }

    /**
     * Expects the base name without suffix; deleting a file that is not there is not reported.
     */
    public void deleteBitMap(String file) {
        context.deleteFile(file+FILE_POSTFIX);
    }

}
