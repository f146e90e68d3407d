// Stand-in for Create's PlacementOptions: where a shape sits against the clicked face.
package com.simibubi.create.content.equipment.zapper.terrainzapper;

public enum PlacementOptions {
    Merged, Attached, Inserted
}
