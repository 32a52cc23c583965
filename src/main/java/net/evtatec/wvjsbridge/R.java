package net.evtatec.wvjsbridge;

public final class R {
}
