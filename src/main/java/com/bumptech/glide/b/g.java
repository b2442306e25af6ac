/*
 * Finds an image's type or orientation by asking a list of header parsers in order and taking the
 * first answer that is not the unknown value. The stream overloads mark the stream and reset it
 * after every parser, so each parser reads from the same start. A stream without mark support is
 * first wrapped in a pooled buffered stream. The ByteBuffer overload passes the buffer to each
 * parser directly. A null source, or a list with no parser that can answer, gives UNKNOWN or -1.
 */
package com.bumptech.glide.b;

import android.support.annotation.Nullable;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public final class g {

    // Asks each parser in turn for the image type, rewinding the stream after every attempt.
    public static ImageHeaderParser.ImageType a(List<ImageHeaderParser> parsers, @Nullable InputStream stream, ArrayPool arrayPool) throws IOException {
        if (stream == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        } else {
            if (!stream.markSupported()) {
                // mark and reset are what let each parser re-read the header; the wrapper supplies
                // them and draws its buffer from arrayPool.
                stream = new RecyclableBufferedInputStream(stream, arrayPool);
            }

            // 5 MB read limit before the mark becomes invalid
            stream.mark(5242880);
            // List order sets priority. With parsers [p1, p2], where p1 returns UNKNOWN and p2
            // returns JPEG, the result is JPEG; if both could answer, p1 would win.
            int size = parsers.size();

            for(int index = 0; index < size; ++index) {
                ImageHeaderParser parser = parsers.get(index);

                ImageHeaderParser.ImageType type;
                try {
                    type = parser.getType(stream);
                    if (type == ImageHeaderParser.ImageType.UNKNOWN) {
                        // continue inside the try still runs the finally block, so the stream is
                        // reset before the next parser reads.
                        continue;
                    }
                } finally {
                    // The reset also runs when a parser throws; the IOException then propagates
                    // and later parsers are not asked.
                    stream.reset();
                }

                return type;
            }

            return ImageHeaderParser.ImageType.UNKNOWN;
        }
    }

    public static ImageHeaderParser.ImageType a(List<ImageHeaderParser> parsers, @Nullable ByteBuffer buffer) throws IOException {
        if (buffer == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        } else {
            int size = parsers.size();

            for(int index = 0; index < size; ++index) {
                // There is no mark or reset here. Each parser receives the same buffer object, and
                // this method does not restore its position between parsers.
                ImageHeaderParser.ImageType type = parsers.get(index).getType(buffer);
                if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                    return type;
                }
            }

            return ImageHeaderParser.ImageType.UNKNOWN;
        }
    }

    // Asks each parser in turn for the orientation; -1 means unknown.
    public static int b(List<ImageHeaderParser> parsers, @Nullable InputStream stream, ArrayPool arrayPool) throws IOException {
        if (stream == null) {
            return -1;
        } else {
            if (!stream.markSupported()) {
                stream = new RecyclableBufferedInputStream(stream, arrayPool);
            }

            stream.mark(5242880);
            int size = parsers.size();

            for(int index = 0; index < size; ++index) {
                ImageHeaderParser parser = parsers.get(index);

                int orientation;
                try {
                    orientation = parser.getOrientation(stream, arrayPool);
                    // -1 from a parser means it could not tell, so it is handled like UNKNOWN
                    // above and the next parser is tried.
                    if (orientation == -1) {
                        continue;
                    }
                } finally {
                    stream.reset();
                }

                return orientation;
            }

            return -1;
        }
    }
}
