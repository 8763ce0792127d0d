package com.ixvolix.walleten;

import android.content.Context;
import android.net.Uri;

import java.io.File;

public class FileProvider extends androidx.core.content.FileProvider {

    public Uri getDatabaseURI(Context context) {
        // Must stay equal to DatabaseHelper.database_name, or the URI points at another file.
        File file = context.getDatabasePath("Wallet.db");
        return getFileUri(context, file);
    }

    public Uri getFileUri(Context context, File file) {
        return getUriForFile(context, "com.ixvolix.walleten.fileprovider", file);
    }
}
