# a battle that can be run from, against one enemy 104 at level 2
5 1 104 2
