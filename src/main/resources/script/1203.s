# command arguments; 1 dialog, 2 story flag, 4 go to gate, 5 battle, 12 all clear
1 8 0
5 0 135 2
