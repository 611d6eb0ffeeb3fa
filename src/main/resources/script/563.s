# command arguments; 1 dialog, 2 story flag, 4 go to gate, 5 battle, 12 all clear
1 63 0
2 57 1
5 0 104 9 104 9
