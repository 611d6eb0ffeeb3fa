Trở về Thiếu Lâm
Quay về Thiếu Lâm tự báo tin.
Đến Nga My Trấn
Tìm người ở Nga My Trấn.
Nhiệm vụ 3
Làm theo lời khuyên trong trò chơi.
Nhiệm vụ 4
Làm theo lời khuyên trong trò chơi.
Nhiệm vụ 5
Làm theo lời khuyên trong trò chơi.
Nhiệm vụ 6
Làm theo lời khuyên trong trò chơi.
Nhiệm vụ 7
Làm theo lời khuyên trong trò chơi.
Nhiệm vụ 8
Làm theo lời khuyên trong trò chơi.
Nhiệm vụ 9
Làm theo lời khuyên trong trò chơi.
Nhiệm vụ 10
Làm theo lời khuyên trong trò chơi.
Nhiệm vụ 11
Làm theo lời khuyên trong trò chơi.
Nhiệm vụ 12
Làm theo lời khuyên trong trò chơi.
Nhiệm vụ 13
Làm theo lời khuyên trong trò chơi.
Nhiệm vụ 14
Làm theo lời khuyên trong trò chơi.
Nhiệm vụ 15
Làm theo lời khuyên trong trò chơi.
Nhiệm vụ 16
Làm theo lời khuyên trong trò chơi.
Nhiệm vụ 17
Làm theo lời khuyên trong trò chơi.
Nhiệm vụ 18
Làm theo lời khuyên trong trò chơi.
Nhiệm vụ 19
Làm theo lời khuyên trong trò chơi.
Nhiệm vụ 20
Làm theo lời khuyên trong trò chơi.
Nhiệm vụ 21
Làm theo lời khuyên trong trò chơi.
Nhiệm vụ 22
Làm theo lời khuyên trong trò chơi.
Nhiệm vụ 23
Làm theo lời khuyên trong trò chơi.
Nhiệm vụ 24
Làm theo lời khuyên trong trò chơi.
Nhiệm vụ 25
Làm theo lời khuyên trong trò chơi.
Nhiệm vụ 26
Làm theo lời khuyên trong trò chơi.
