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
Mua tin tức
Trả kim tệ cho kẻ bán tin ở Nga My Trấn để nghe tin giang hồ.
Hộ tống thư sinh
Đưa thư sinh từ chân núi Thiếu Lâm đến Nga My Trấn.
Tìm Tiểu Hổ
Tìm Tiểu Hổ ở Ngũ Độc Cốc, rồi về báo cho lão nhân ở Ngũ Nhạc Sơn.
Bia đá cổ
Tìm tấm bia khắc hạ quyển Dịch cân kinh ở Đoạn Thiên Nhai.
Hộ tống thị vệ
Đưa thị vệ Tây Hạ từ Đoạn Thiên Nhai đến Biên Cương Tiểu Trấn.
Hồi khí tán
Mang một gói Hồi khí tán cho võ sư ở Kim Quốc.
Bẫy của thợ săn
Vào hang sâu trong Ngũ Độc Giáo huyệt động xem bẫy, rồi về gặp thợ săn ở Nga My Sơn.
Hộ tống tiểu hài tử
Đưa tiểu hài tử từ Tây Hạ Quốc thôn quê về Tây Hạ Quốc.
Tìm thư đồng
Tìm thư đồng ở Âm Khí Sâm Lâm, rồi về gặp tú tài ở Tây Hạ Quốc.
Lông ưng vàng
Săn ưng vàng ở Đoạn Thiên Nhai, mang 30 chiếc lông cho phú thương ở Biên Cương Tiểu Trấn.
Mật đạo sau thôn
Vào mật đạo sau Tây Hạ Quốc thôn quê xem tiếng động lạ, rồi về báo cho thôn dân.
Da độc thú
Săn độc thú ở Ngũ Độc Cốc, mang 20 tấm da cho dược sư ở Nga My Trấn.
