Trở về Thiếu Lâm
Quay về Thiếu Lâm tự báo tin.
Đến Nga My Trấn
Tìm người ở Nga My Trấn.
Đến Ngũ Nhạc Sơn
Theo dấu tà giáo đồ đến Ngũ Nhạc Sơn.
Đến Ngũ Độc Cốc
Xâm nhập điều tra Ngũ Độc Cốc.
Đến Nga My Sơn
Sư Thái mời thiếu hiệp lên Nga My Sơn.
Hóa giải bất hòa
Đến Ngũ Nhạc Sơn hóa giải bất hòa giữa các phái.
Quay về Nga My Sơn
Báo tin cho Sư Thái ở Nga My Sơn.
Đến Ngũ Độc Giáo
Tìm đến huyệt động của Ngũ Độc Giáo.
Đến Tây Hạ Quốc
Đuổi theo Đường chủ đến Tây Hạ Quốc.
Vào kinh thành Tây Hạ
Tìm manh mối ở kinh thành Tây Hạ Quốc.
Tìm ẩn sĩ
Hỏi ẩn sĩ ở Đoạn Thiên Nhai đường vào hoàng cung.
Đi qua Bí Đạo
Từ Bí Đạo ở thôn quê Tây Hạ tiến vào hoàng cung.
Đến Kim Quốc
Qua Dã Ngoại Sâm Lâm, đuổi theo Đường chủ đến Kim Quốc.
Độc Thú Sào Huyệt
Đến Độc Thú Sào Huyệt ở phía tây chân núi Thiếu Lâm.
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
