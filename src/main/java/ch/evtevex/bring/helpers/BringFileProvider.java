/*
 * Builds content URIs and temporary file paths for passing images to other apps. The two
 * getFileProviderUri methods turn a File into a content URI under the authority read from
 * resources. They then grant read, or read and write, access on it to each package whose
 * activities resolve the target intent, and revokePremissions withdraws both grants. The temp
 * helpers name JPEG files in per-purpose folders of the external cache dir, kept apart by a random
 * UUID or by the current millisecond time.
 */
package ch.evtevex.bring.helpers;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import ch.evtevex.bring.slices.R;

import java.io.File;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class BringFileProvider
{

    private final Context            context;
    private final String             bringFileProviderAuthority;

    @Inject
    public BringFileProvider(Context context)
    {
        this.context = context;
        // Read once per instance. FileProvider.getUriForFile throws IllegalArgumentException for
        // files outside the paths configured for this authority.
        this.bringFileProviderAuthority = context.getString(R.string.AUTHORITY_FILEPROVIDER);
    }

    @NonNull
    public Uri getFileProviderUriAndGrantWriteAccess(Intent targetIntent, File file)
    {
        Uri fileProviderUri = FileProvider.getUriForFile(context, bringFileProviderAuthority, file);
        grantPermissionsForUri(targetIntent, fileProviderUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return fileProviderUri;
    }

    @NonNull
    public Uri getFileProviderUriAndGrantReadAccess(Intent targetIntent, File file)
    {
        Uri fileProviderUri = FileProvider.getUriForFile(context, bringFileProviderAuthority, file);
        grantPermissionsForUri(targetIntent, fileProviderUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return fileProviderUri;
    }

    public void revokePremissions(Uri uri)
    {
        // A null uri is ignored, so callers may revoke without checking first.
        if (uri != null)
        {
            context.revokeUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
    }

    public File getImageChooserTempFile()
    {
        String uuid = UUID.randomUUID().toString();
        return new File(getImageChooserCache(), uuid + ".jpg");
    }

    public Uri getTemporaryTemplateImageUri()
    {
        UUID uuid = UUID.randomUUID();
        return Uri.fromFile(new File(getTemplateImageCache(), uuid + ".jpg"));
    }

    public Uri getTempAvatarUri()
    {
        // Names differ only by millisecond time, so two calls within the same millisecond return
        // the same URI.
        return Uri.fromFile(new File(getAvatarsImageCache(), "tmp_avatar_" + String.valueOf(System.currentTimeMillis()) + ".jpg"));
    }

    public Uri getTempListItemDetailsUri()
    {
        return Uri.fromFile(new File(getListItemDetailImageCache(),
                "item_detail_image_" + String.valueOf(System.currentTimeMillis()) + ".jpg"));
    }

    /**
     * None of these folder getters create the directory on disk; they only build the path.
     */
    private File getListItemDetailImageCache()
    {
        return new File(context.getExternalCacheDir(), "listitemdetails");
    }

    private File getImageChooserCache()
    {
        return new File(context.getExternalCacheDir(), "imagechooser");
    }

    private File getTemplateImageCache()
    {
        return new File(context.getExternalCacheDir(), "templates");
    }

    private File getAvatarsImageCache()
    {
        return new File(context.getExternalCacheDir(), "avatars");
    }

    private void grantPermissionsForUri(Intent targetIntent, Uri fileProviderUri, int permissionFlags)
    {
        PackageManager packageManager = context.getPackageManager();
        // MATCH_DEFAULT_ONLY restricts the result to activities that accept the implicit intent.
        // An empty list means no package is granted access here.
        List<ResolveInfo> resolveInfoList = packageManager.queryIntentActivities(targetIntent, PackageManager.MATCH_DEFAULT_ONLY);

        for (ResolveInfo resolveInfo : resolveInfoList)
        {
            String packageName = resolveInfo.activityInfo.packageName;
            // Each matching package gets the same flags. A package listed twice just receives the
            // grant again.
            context.grantUriPermission(packageName, fileProviderUri, permissionFlags);
        }
    }

}
