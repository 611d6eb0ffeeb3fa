# command arguments; 1 dialog, 2 story flag, 4 go to gate, 5 battle, 12 all clear
1 9 0
2 58 1
5 0 104 10 104 10
