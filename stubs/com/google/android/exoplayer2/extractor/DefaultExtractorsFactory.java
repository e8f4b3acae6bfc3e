/*
 * Stand-in for ExoPlayer 2.7/2.8 (not served here): the extractors for container formats; this stand-in extracts nothing.
 */
package com.google.android.exoplayer2.extractor;

public class DefaultExtractorsFactory {
}
