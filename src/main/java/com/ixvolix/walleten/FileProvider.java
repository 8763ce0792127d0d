/*
 * Builds content URIs through androidx FileProvider under a fixed authority, which has to match
 * the provider's manifest declaration. getDatabaseURI targets the Wallet.db file.
 */
package com.ixvolix.walleten;

import android.content.Context;
import android.net.Uri;

import java.io.File;

public class FileProvider extends androidx.core.content.FileProvider {

    public Uri getDatabaseURI(Context context) {
        File file = context.getDatabasePath(DatabaseHelper.database_name);
        return getFileUri(context, file);
    }

    public Uri getFileUri(Context context, File file) {
        return getUriForFile(context, "com.ixvolix.walleten.fileprovider", file);
    }
}
