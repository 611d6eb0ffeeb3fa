# command arguments; 1 dialog, 2 story flag, 4 go to gate, 5 battle, 12 all clear
1 50 0
2 52 1
2 53 1
5 0 104 6 104 6
