package com.lormevio.commont.apngutils;

/**
 * acTL chunk: number of animation frames and number of plays (0 = endless).
 */
public class ApngACTLChunk {
    private final int numFrames;
    private final int numPlays;

    public ApngACTLChunk(int numFrames, int numPlays) {
        this.numFrames = numFrames;
        this.numPlays = numPlays;
    }

    public int getNumFrames() {
        return numFrames;
    }

    public int getNumPlays() {
        return numPlays;
    }
}
