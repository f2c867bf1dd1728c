/*
 * Frames response with nothing added; a separate type that reuses FramesResult's list.
 */
package com.calvenor.diystore.net.result;

public class FontFramesResult extends FramesResult{

}
