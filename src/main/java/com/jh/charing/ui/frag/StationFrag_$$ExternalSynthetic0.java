package com.jh.charing.ui.frag;

// Synthetic class
public class StationFrag_$$ExternalSynthetic0 {
}
