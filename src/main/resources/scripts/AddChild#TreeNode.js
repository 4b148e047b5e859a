// A tree's nodes are its content model (set when the tree is created), not children of a container.
null;
