# command arguments; 1 dialog, 2 story flag, 4 go to gate, 5 battle, 12 all clear
1 38 0
2 50 1
5 0 104 3 104 3
