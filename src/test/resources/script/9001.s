# hero walks right to x 140, then down to y 260, waits 5 frames, sets flag 42
7 0 7 140
8 0 5 260
3 5
2 42 1
