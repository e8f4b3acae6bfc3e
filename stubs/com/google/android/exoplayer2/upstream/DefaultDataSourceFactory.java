/*
 * Stand-in for ExoPlayer 2.7/2.8 (not served here): makes data sources that read a local file by the URI's path.
 */
package com.google.android.exoplayer2.upstream;

import android.content.Context;
import android.net.Uri;

import java.io.FileInputStream;
import java.io.IOException;

public class DefaultDataSourceFactory implements DataSource.Factory {

    public DefaultDataSourceFactory(Context context, String userAgent, TransferListener<? super DataSource> listener) {
    }

    @Override
    public DataSource createDataSource() {
        return new DataSource() {
            private FileInputStream input;

            @Override
            public long open(Uri uri) throws IOException {
                // Only file paths open here, unlike ExoPlayer, which also reads content, asset and
                // http URIs.
                input = new FileInputStream(uri.getPath());
                return input.getChannel().size();
            }

            @Override
            public void close() throws IOException {
                if (input != null) {
                    input.close();
                }
            }
        };
    }
}
