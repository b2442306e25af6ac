// Stand-in for the Baidu face SDK's usage statistics (Ast): counts the hits locally; nothing is sent.
package com.baidu.aip.face.stat;

import java.util.HashMap;
import java.util.Map;

public class Ast {

    private static Ast instance;

    private final Map<String, Integer> hits = new HashMap<>();

    public static synchronized Ast getInstance() {
        if (instance == null) {
            instance = new Ast();
        }
        return instance;
    }

    public synchronized void faceHit(String name) {
        Integer count = hits.get(name);
        hits.put(name, count == null ? 1 : count + 1);
    }
}
