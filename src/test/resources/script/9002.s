# a battle that can't be run from, against enemy 133 at level 5
5 0 133 5
