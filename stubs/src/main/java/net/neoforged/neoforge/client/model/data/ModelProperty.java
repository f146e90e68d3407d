// Stand-in for NeoForge's ModelProperty: the key of a value in ModelData.
package net.neoforged.neoforge.client.model.data;

public class ModelProperty<T> {
}
