/*
 * Record type codes that the importer compares with each record's leading integer.
 */
package com.dorvotia.game.racingengine.model.parser;

public enum FBXNodeAttributeType {
    NULL(1),
    SKELETON(3),
    MESH(4);

    private final int _type;
    FBXNodeAttributeType(final int t) { _type = t; }
    public int value() { return _type; }
}
