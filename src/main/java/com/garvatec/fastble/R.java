package com.garvatec.fastble;

public final class R {
}
