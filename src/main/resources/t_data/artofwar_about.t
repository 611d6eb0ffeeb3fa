La Hán Trận
Tăng phòng ngự toàn đội.
Thiên Cương Bắc Đẩu Trận
Tăng công kích toàn đội.
Nhất Tự Trường Xà Trận
Tăng tốc độ toàn đội.
