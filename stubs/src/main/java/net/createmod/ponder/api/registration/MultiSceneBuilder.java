// Stand-in for Ponder's MultiSceneBuilder: adds storyboards to several components at once.
package net.createmod.ponder.api.registration;

public interface MultiSceneBuilder {
    MultiSceneBuilder addStoryBoard(String schematicPath, PonderStoryBoard storyBoard);
}
