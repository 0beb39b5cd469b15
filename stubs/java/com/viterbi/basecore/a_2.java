// Stand-in for the ad service com.viterbi.basecore: the ad placements (one per main tab).
package com.viterbi.basecore;

public enum a_2 {
    a, b, c, d
}
