Di chuyển:
phím 2, 4, 6, 8 hoặc phím hướng.
Nói chuyện, xác nhận:
phím 5 hoặc phím giữa.
Phím mềm trái:
tạm dừng trò chơi.
Phím mềm phải:
menu nhân vật.
Phím #: đổi nhân vật.
Phím *: bản đồ nhỏ.
Phím 0: mở cơ quan.
Chiến đấu:
chọn lệnh rồi chọn mục tiêu.
ATK: tấn công.
SKI: kỹ năng, tốn MP.
Trận: trận pháp.
Vật: dùng vật phẩm.
RUN: bỏ chạy.
Thắng trận được kinh nghiệm,
tiền và vật phẩm.
Lưu trò chơi trong menu
nhân vật để giữ tiến trình.
