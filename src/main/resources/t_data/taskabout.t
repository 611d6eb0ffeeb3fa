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
